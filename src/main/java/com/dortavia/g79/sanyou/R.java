package com.dortavia.g79.sanyou;

public final class R {

    private R(){};

    public static final class anim {

        private anim(){};

        public static int cbg_sdk_splash_in = 0x7f010000;
        public static int cbg_sdk_splash_out = 0x7f010001;

    }


    public static final class attr {

        private attr(){};

        public static int minTextSize = 0x7f020000;
        public static int precision = 0x7f020001;
        public static int sizeToFit = 0x7f020002;

    }
    public static final class dimen {

        private dimen(){};
        public static int cbg_sdk_dp_10 = 0x7f030000;
        public static int cbg_sdk_dp_15 = 0x7f030001;

    }

    public static final class drawable {
        private drawable(){};

        public static int cbg_btn_agree_shape = 0x7f040000;
        public static int cbg_btn_disagree_shape = 0x7f040001;
        public static int cbg_layout_shape = 0x7f040002;
        public static int cbg_sdk_cancel_btn = 0x7f040003;
        public static int cbg_sdk_confirm_btn = 0x7f040004;
        public static int cbg_sdk_frame = 0x7f040005;
        public static int cbg_sdk_loading = 0x7f040006;
        public static int cbg_sdk_progress = 0x7f040007;

        public static int huchi_back = 0x7f040008;
        public static int huchi_enter_game = 0x7f040009;
        public static int huchi_icon = 0x7f04000a;
        public static int huchi_layout_shape = 0x7f04000b;
        public static int huchi_register = 0x7f04000c;
        public static int huchi_security_setting = 0x7f04000d;
        public static int huchi_textbox_shape = 0x7f04000e;
        public static int huchi_tourist = 0x7f04000f;
    }

    public static final class id {

        private id(){};

        public static int activity_splash = 0x7f050000;
        public static int btnLogout = 0x7f050001;
        public static int btnPay = 0x7f050002;
        public static int btnStart = 0x7f050003;
        public static int btnVerify = 0x7f050004;
        public static int button = 0x7f050005;

        public static int cbg_dialog_web = 0x7f050006;
        public static int cbg_progressBar1 = 0x7f050007;
        public static int cbg_sdk_cancel = 0x7f050008;
        public static int cbg_sdk_confirm = 0x7f050009;
        public static int cbg_sdk_msg = 0x7f05000a;
        public static int cbg_sdk_progress_msg = 0x7f05000b;
        public static int cbg_sdk_splash = 0x7f05000c;
        public static int cbg_sdk_video = 0x7f05000d;
        public static int cbg_web_view = 0x7f05000e;

        public static int etAmount = 0x7f05000f;
        public static int huchi_btnBack = 0x7f050010;
        public static int huchi_btnLogin = 0x7f050011;
        public static int huchi_btnQuickLogin = 0x7f050012;
        public static int huchi_editTextAccount = 0x7f050014;
        public static int huchi_editTextPwd = 0x7f050015;
        public static int huchi_editTextPwd1 = 0x7f050016;
        public static int huchi_editTextPwd2 = 0x7f050017;
        public static int huchi_icon = 0x7f050018;
        public static int huchi_imageView3 = 0x7f050019;
        public static int huchi_imageView4 = 0x7f05001a;
        public static int huchi_login_enter = 0x7f05001b;
        public static int huchi_login_tourist = 0x7f05001f;
        public static int huchi_prl_contentt = 0x7f050020;
        public static int huchi_register_title = 0x7f050022;
        public static int huchi_relativeLayout1 = 0x7f050023;
        public static int huchi_rl_login = 0x7f050024;
        public static int huchi_tv_tourist = 0x7f050028;
        public static int huchi_web_view = 0x7f050029;
        public static int relativeLayout1 = 0x7f05002a;

        }

   public static final class layout {

       private layout(){};


       public static int cbg_activity_webview = 0x7f060000;
       public static int cbg_privacy_web_dialog = 0x7f060001;

      public static int cbg_sdk_activity_splash = 0x7f060002;
      public static int cbg_sdk_dialog = 0x7f060003;
      public static int cbg_sdk_progress_dialog = 0x7f060004;

      public static int huchi_activity_start = 0x7f060005;
       public static int huchi_activity_webview = 0x7f060006;
       public static int huchi_dialog_login = 0x7f060007;
       public static int huchi_dialog_register = 0x7f060008;


   }


    public static final class mipmap {

        private mipmap(){};

        public static int ic_launcher = 0x7f070000;

    }

    public static final class string {

        private string(){};

        public static int app_name = 0x7f080000;
        public static int cbg_help = 0x7f080001;
        public static int cbg_quit = 0x7f080002;

    }

    public static final class style {

        private style(){};

        public static int cbg_sdk_dialog = 0x7f090000;
        public static int huchi_ui_dialog = 0x7f090001;


    }


    public static final class styleable {


        private styleable(){};

        public static int[] CbgautofitTextView = {
                0x7f020000,
                0x7f020001,
                0x7f020002
        };
        /**<p>This symbol is the offset where the {@link R.attr#minTextSize}
         attribute's value can be found in the {@link #CbgautofitTextView} array.
         */
        public static int CbgautofitTextView_minTextSize = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#precision}
         * attribute's value can be found in the {@link #CbgautofitTextView} array.
         */
        public static int CbgautofitTextView_precision = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sizeToFit}
         * attribute's value can be found in the {@link #CbgautofitTextView} array.
         */
        public static int CbgautofitTextView_sizeToFit = 2;
    }

}
