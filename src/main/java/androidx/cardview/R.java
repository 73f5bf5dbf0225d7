package androidx.cardview;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 0x7F030085;
        public static final int cardCornerRadius = 0x7F030086;
        public static final int cardElevation = 0x7F030087;
        public static final int cardMaxElevation = 0x7F030089;
        public static final int cardPreventCornerOverlap = 0x7F03008A;
        public static final int cardUseCompatPadding = 0x7F03008B;
        public static final int cardViewStyle = 0x7F03008C;
        public static final int contentPadding = 0x7F0300E4;
        public static final int contentPaddingBottom = 0x7F0300E5;
        public static final int contentPaddingLeft = 0x7F0300E6;
        public static final int contentPaddingRight = 0x7F0300E7;
        public static final int contentPaddingTop = 0x7F0300E8;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7F05002E;
        public static final int cardview_light_background = 0x7F05002F;
        public static final int cardview_shadow_end_color = 0x7F050030;
        public static final int cardview_shadow_start_color = 0x7F050031;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7F0602E8;
        public static final int cardview_default_elevation = 0x7F0602E9;
        public static final int cardview_default_radius = 0x7F0602EA;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 0x7F11000D;
        public static final int CardView = 0x7F1100E0;
        public static final int CardView_Dark = 0x7F1100E1;
        public static final int CardView_Light = 0x7F1100E2;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {
                0x0101013F,
                0x01010140,
                0x7F030085,
                0x7F030086,
                0x7F030087,
                0x7F030089,
                0x7F03008A,
                0x7F03008B,
                0x7F0300E4,
                0x7F0300E5,
                0x7F0300E6,
                0x7F0300E7,
                0x7F0300E8
        };

        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
        public static final int CardView_contentPaddingBottom = 9;

        private styleable() {
        }
    }

    private R() {
    }
}
