package com.zenteria.progressindicator;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 2131034142;
        public static final int circleProgressCompleteEndGradient = 2131034155;
        public static final int circleProgressCompleteStartGradient = 2131034156;
        public static final int circleProgressIncompleteEndGradient = 2131034157;
        public static final int circleProgressIncompleteStartGradient = 2131034158;
        public static final int coral_blue = 2131034173;
        public static final int dark_blue = 2131034174;
        public static final int light_gray = 2131034200;
        public static final int text_gray = 2131034263;
        public static final int white = 2131034266;
    }

    public static final class dimen {
        private dimen() {}

        public static final int circleProgressRadius = 2131099728;
        public static final int circleProgressThickness = 2131099729;
        public static final int curvedTextPadding = 2131099737;
        public static final int curvedTextRadius = 2131099738;
        public static final int curvedTextViewTextSize = 2131099739;
    }

    public static final class drawable {
        private drawable() {}

        public static final int cardinal_bird = 2131165302;
        public static final int circle_progress_background = 2131165303;
        public static final int circle_progress_foreground = 2131165304;
    }

    public static final class id {
        private id() {}

        public static final int activity_cardinal_bird = 2131230775;
        public static final int circle_progress_bar = 2131230805;
        public static final int compliance_curved_text = 2131230809;
        public static final int compliance_layout = 2131230810;
        public static final int compliance_observations = 2131230811;
        public static final int compliance_observed_compliance = 2131230812;
        public static final int compliance_percentage = 2131230813;
        public static final int compliance_total_count = 2131230814;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131427357;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131689512;
        public static final int content_description = 2131689536;
        public static final int curved_text_value = 2131689537;
        public static final int home_screen_observations = 2131689548;
        public static final int home_screen_observed_compliance = 2131689549;
        public static final int percent_value = 2131689563;
        public static final int total_observations = 2131689574;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131755018;
    }
}
