package com.belvino.cabbagesdk.base;

public final class R {

    private R(){};

    public static final class id {

        private id(){};

        public static final int cbg_sdk_cancel = 0x7f070051;
        public static final int cbg_sdk_confirm = 0x7f070052;
        public static final int cbg_sdk_msg = 0x7f070053;
        public static final int cbg_sdk_title = 0x7f070056;
        public static final int huchi_progressBar1 = 0x7f070075;
        public static final int huchi_sdk_progress_msg = 0x7f070076;


    }


    public static final class layout {

        private layout(){};

        public static final int cbg_sdk_dialog = 0x7f0a0023;
        public static final int cbg_sdk_progress_dialog = 0x7f0a0024;

    }
    public static final class string {

        private string(){};
        public static final int cbg_help = 0x7f0b001c;
        public static final int cbg_quit = 0x7f0b001d;
    }

    public static final class style {
        private style(){};
        public static final int cbg_sdk_dialog = 0x7f0c015f;
    }

    public static final class drawable {
        private drawable(){};
        public static final int cbg_layout_shape = 0x7f060062;
        public static final int cbg_sdk_cancel_btn = 0x7f060064;
        public static final int cbg_sdk_confirm_btn = 0x7f060065;
        public static final int cbg_sdk_loading = 0x7f060067;
        public static final int cbg_sdk_progress = 0x7f060068;


    }


}
