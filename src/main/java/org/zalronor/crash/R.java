package org.zalronor.crash;

public final class R {
    public static final class drawable {
        public static final int notification_action_background = 2131232444;
        public static final int notification_bg = 2131232445;
        public static final int notification_bg_low = 2131232448;
        public static final int notification_bg_low_normal = 2131232449;
        public static final int notification_bg_low_pressed = 2131232450;
        public static final int notification_bg_normal = 2131232451;
        public static final int notification_bg_normal_pressed = 2131232452;
        public static final int notification_icon_background = 2131232453;
        public static final int notification_template_icon_bg = 2131232466;
        public static final int notification_template_icon_low_bg = 2131232467;
        public static final int notification_tile_bg = 2131232468;
        public static final int notify_panel_notification_icon_bg = 2131232469;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int font = 2130969082;
        public static final int fontProviderAuthority = 2130969084;
        public static final int fontProviderCerts = 2130969085;
        public static final int fontProviderFetchStrategy = 2130969086;
        public static final int fontProviderFetchTimeout = 2130969087;
        public static final int fontProviderPackage = 2130969088;
        public static final int fontProviderQuery = 2130969089;
        public static final int fontStyle = 2130969090;
        public static final int fontWeight = 2130969092;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100227;
        public static final int notification_icon_bg_color = 2131100228;
        public static final int ripple_material_light = 2131100271;
        public static final int secondary_text_default_material_light = 2131100274;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165350;
        public static final int compat_button_inset_vertical_material = 2131165351;
        public static final int compat_button_padding_horizontal_material = 2131165352;
        public static final int compat_button_padding_vertical_material = 2131165353;
        public static final int compat_control_corner_material = 2131165354;
        public static final int notification_action_icon_size = 2131165728;
        public static final int notification_action_text_size = 2131165729;
        public static final int notification_big_circle_margin = 2131165730;
        public static final int notification_content_margin_start = 2131165732;
        public static final int notification_large_icon_height = 2131165734;
        public static final int notification_large_icon_width = 2131165735;
        public static final int notification_main_column_padding_top = 2131165737;
        public static final int notification_media_narrow_margin = 2131165738;
        public static final int notification_right_icon_size = 2131165739;
        public static final int notification_right_side_padding_top = 2131165740;
        public static final int notification_small_icon_background_padding = 2131165741;
        public static final int notification_small_icon_size_as_large = 2131165742;
        public static final int notification_subtext_size = 2131165743;
        public static final int notification_top_pad = 2131165744;
        public static final int notification_top_pad_large_text = 2131165745;

        private dimen() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296425;
        public static final int action_divider = 2131296427;
        public static final int action_image = 2131296428;
        public static final int action_text = 2131296434;
        public static final int actions = 2131296436;
        public static final int async = 2131296643;
        public static final int blocking = 2131296787;
        public static final int chronometer = 2131296898;
        public static final int cr_text_view_content;
        public static final int cr_text_view_title;
        public static final int forever = 2131297285;
        public static final int icon = 2131297414;
        public static final int icon_group = 2131297423;
        public static final int info = 2131297523;
        public static final int italic = 2131297531;
        public static final int line1 = 2131298657;
        public static final int line3 = 2131298658;
        public static final int normal = 2131299108;
        public static final int notification_background = 2131299111;
        public static final int notification_main_column = 2131299120;
        public static final int notification_main_column_container = 2131299121;
        public static final int right_icon = 2131299366;
        public static final int right_side = 2131299368;
        public static final int text = 2131299728;
        public static final int text2 = 2131299729;
        public static final int time = 2131299792;
        public static final int title = 2131299804;

        static {
            cr_text_view_content = 2131297014;
            cr_text_view_title = 2131297015;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361828;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_fragment_privacy;
        public static final int notification_action = 2131493762;
        public static final int notification_action_tombstone = 2131493763;
        public static final int notification_template_custom_big = 2131493772;
        public static final int notification_template_icon_group = 2131493773;
        public static final int notification_template_part_chronometer = 2131493777;
        public static final int notification_template_part_time = 2131493778;

        static {
            layout_fragment_privacy = 2131493536;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int cr_btn_cancel;
        public static final int cr_btn_detail;
        public static final int cr_btn_nostart;
        public static final int cr_btn_start;
        public static final int cr_btn_upload;
        public static final int cr_btn_upload_new = 2131821081;
        public static final int cr_first_content;
        public static final int cr_first_title;
        public static final int cr_title;
        public static final int cr_upload_description;
        public static final int cr_upload_error;
        public static final int cr_upload_ok;
        public static final int cr_upload_progress;
        public static final int crash_button_hide;
        public static final int status_bar_notification_info_overflow = 2131822088;

        static {
            cr_btn_cancel = 2131821076;
            cr_btn_detail = 2131821077;
            cr_btn_nostart = 2131821078;
            cr_btn_start = 2131821079;
            cr_btn_upload = 2131821080;
            cr_first_content = 2131821082;
            cr_first_title = 2131821083;
            cr_title = 2131821084;
            cr_upload_description = 2131821085;
            cr_upload_error = 2131821086;
            cr_upload_ok = 2131821087;
            cr_upload_progress = 2131821088;
            crash_button_hide = 2131821089;
        }

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969082, 2130969090, 2130969091, 2130969092, 2130969930};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886525;
        public static final int TextAppearance_Compat_Notification_Info = 2131886526;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886528;
        public static final int TextAppearance_Compat_Notification_Time = 2131886531;
        public static final int TextAppearance_Compat_Notification_Title = 2131886533;
        public static final int Widget_Compat_NotificationActionContainer = 2131886781;
        public static final int Widget_Compat_NotificationActionText = 2131886782;

        private style() {
        }
    }

    public static final class xml {
        public static final int ind_file_paths = 2132017160;

        private xml() {
        }
    }
}
