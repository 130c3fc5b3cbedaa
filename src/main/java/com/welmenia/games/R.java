package com.welmenia.games;

public final class R {

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int color1 = 0x7f05002f;
        public static final int color2 = 0x7f050030;
        public static final int color3 = 0x7f050031;
        public static final int ic_launcher_background = 0x7f050062;
        public static final int purple_200 = 0x7f050246;
        public static final int purple_500 = 0x7f050247;
        public static final int purple_700 = 0x7f050248;
        public static final int teal_200 = 0x7f050256;
        public static final int teal_700 = 0x7f050257;
        public static final int white = 0x7f05025d;

        private color() {
        }
    }

    public static final class drawable {
        public static final int activate = 0x7f070056;
        public static final int ic_baseline_ac_unit_24 = 0x7f070066;
        public static final int ic_baseline_fact_check_24 = 0x7f070067;
        public static final int ic_launcher_background = 0x7f07006a;
        public static final int ic_launcher_foreground = 0x7f07006b;
        public static final int img = 0x7f070073;
        public static final int imgg = 0x7f070074;
        public static final int imggg = 0x7f070075;
        public static final int imgggg = 0x7f070076;

        private drawable() {
        }
    }

    public static final class font {
        public static final int limelight = 0x7f080000;

        private font() {
        }
    }

    public static final class id {
        public static final int aaffssddf = 0x7f09000e;
        public static final int aghdfhkh = 0x7f090048;
        public static final int ashfgj = 0x7f090054;
        public static final int bdfhj = 0x7f09005c;
        public static final int bdfjhd = 0x7f09005d;
        public static final int bfgjk = 0x7f090061;
        public static final int bhk = 0x7f090062;
        public static final int chjsaghgh = 0x7f09007d;
        public static final int dfgrtu745623 = 0x7f0900a1;
        public static final int dfsg43qgearg = 0x7f0900a2;
        public static final int djaghjjj = 0x7f0900ab;
        public static final int easfdgfhjj = 0x7f0900ba;
        public static final int fhhkhk = 0x7f0900c8;
        public static final int fhjklllll = 0x7f0900c9;
        public static final int gdhfgj = 0x7f0900da;
        public static final int hgfshjkj = 0x7f0900e5;
        public static final int kdkjsshf = 0x7f0900fa;
        public static final int kjfdf = 0x7f0900fb;
        public static final int llakka = 0x7f090106;
        public static final int tvhgkl = 0x7f0901e1;

        private id() {
        }
    }

    public static final class layout {
        public static final int activi_main = 0x7f0c001c;
        public static final int activit_main = 0x7f0c001d;
        public static final int activity_main = 0x7f0c001e;
        public static final int activity_main_activityy = 0x7f0c001f;
        public static final int activity_main_activityyy = 0x7f0c0020;
        public static final int activity_main_activityyyy = 0x7f0c0021;
        public static final int alert_main = 0x7f0c0022;
        public static final int alert_mains = 0x7f0c0023;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_desc = 0x7f0f001c;
        public static final int app_desc2 = 0x7f0f001d;
        public static final int app_desc3n = 0x7f0f001e;
        public static final int app_name = 0x7f0f001f;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ChezGames = 0x7f10020e;

        private style() {
        }
    }

    public static final class xml {
        public static final int pathsave = 0x7f120000;

        private xml() {
        }
    }

    private R() {
    }
}
