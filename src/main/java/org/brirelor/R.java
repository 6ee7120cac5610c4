package org.brirelor;

public final class R {

    public static final class attr {

        private attr() {}

        public static final int font = 0x7f0401fa;

        public static final int fontProviderAuthority = 0x7f0401fc;

        public static final int fontProviderCerts = 0x7f0401fd;

        public static final int fontProviderFetchStrategy = 0x7f0401fe;

        public static final int fontProviderFetchTimeout = 0x7f0401ff;

        public static final int fontProviderPackage = 0x7f040200;

        public static final int fontProviderQuery = 0x7f040201;

        public static final int fontStyle = 0x7f040202;

        public static final int fontWeight = 0x7f040204;
    }

    public static final class bool {

        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {

        private color() {}

        public static final int notification_action_color_filter = 0x7f060243;

        public static final int notification_icon_bg_color = 0x7f060244;

        public static final int ripple_material_light = 0x7f06026f;

        public static final int secondary_text_default_material_light = 0x7f060272;
    }

    public static final class dimen {

        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f0700a6;

        public static final int compat_button_inset_vertical_material = 0x7f0700a7;

        public static final int compat_button_padding_horizontal_material = 0x7f0700a8;

        public static final int compat_button_padding_vertical_material = 0x7f0700a9;

        public static final int compat_control_corner_material = 0x7f0700aa;

        public static final int notification_action_icon_size = 0x7f070220;

        public static final int notification_action_text_size = 0x7f070221;

        public static final int notification_big_circle_margin = 0x7f070222;

        public static final int notification_content_margin_start = 0x7f070224;

        public static final int notification_large_icon_height = 0x7f070226;

        public static final int notification_large_icon_width = 0x7f070227;

        public static final int notification_main_column_padding_top = 0x7f070229;

        public static final int notification_media_narrow_margin = 0x7f07022a;

        public static final int notification_right_icon_size = 0x7f07022b;

        public static final int notification_right_side_padding_top = 0x7f07022c;

        public static final int notification_small_icon_background_padding = 0x7f07022d;

        public static final int notification_small_icon_size_as_large = 0x7f07022e;

        public static final int notification_subtext_size = 0x7f07022f;

        public static final int notification_top_pad = 0x7f070230;

        public static final int notification_top_pad_large_text = 0x7f070231;
    }

    public static final class drawable {

        private drawable() {}

        public static final int notification_action_background = 0x7f0806bc;

        public static final int notification_bg = 0x7f0806bd;

        public static final int notification_bg_low = 0x7f0806c0;

        public static final int notification_bg_low_normal = 0x7f0806c1;

        public static final int notification_bg_low_pressed = 0x7f0806c2;

        public static final int notification_bg_normal = 0x7f0806c3;

        public static final int notification_bg_normal_pressed = 0x7f0806c4;

        public static final int notification_icon_background = 0x7f0806c5;

        public static final int notification_template_icon_bg = 0x7f0806d2;

        public static final int notification_template_icon_low_bg = 0x7f0806d3;

        public static final int notification_tile_bg = 0x7f0806d4;

        public static final int notify_panel_notification_icon_bg = 0x7f0806d5;
    }

    public static final class id {

        private id() {}

        public static final int action_container = 0x7f0900a9;

        public static final int action_divider = 0x7f0900ab;

        public static final int action_image = 0x7f0900ac;

        public static final int action_text = 0x7f0900b2;

        public static final int actions = 0x7f0900b4;

        public static final int async = 0x7f090183;

        public static final int blocking = 0x7f090213;

        public static final int chronometer = 0x7f090282;

        public static final int forever = 0x7f090405;

        public static final int icon = 0x7f090486;

        public static final int icon_group = 0x7f09048f;

        public static final int info = 0x7f0904f3;

        public static final int italic = 0x7f0904fb;

        public static final int line1 = 0x7f090961;

        public static final int line3 = 0x7f090962;

        public static final int normal = 0x7f090b24;

        public static final int notification_background = 0x7f090b27;

        public static final int notification_main_column = 0x7f090b30;

        public static final int notification_main_column_container = 0x7f090b31;

        public static final int right_icon = 0x7f090c26;

        public static final int right_side = 0x7f090c28;

        public static final int text = 0x7f090d90;

        public static final int text2 = 0x7f090d91;

        public static final int time = 0x7f090dd0;

        public static final int title = 0x7f090ddc;
    }

    public static final class integer {

        private integer() {}

        public static final int status_bar_notification_info_maxnum = 0x7f0a0024;
    }

    public static final class layout {

        private layout() {}

        public static final int notification_action = 0x7f0c0382;

        public static final int notification_action_tombstone = 0x7f0c0383;

        public static final int notification_template_custom_big = 0x7f0c038c;

        public static final int notification_template_icon_group = 0x7f0c038d;

        public static final int notification_template_part_chronometer = 0x7f0c0391;

        public static final int notification_template_part_time = 0x7f0c0392;
    }

    public static final class string {

        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f110608;
    }

    public static final class style {

        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f1201bd;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f1201be;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201c0;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f1201c3;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f1201c5;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f1202bd;

        public static final int Widget_Compat_NotificationActionText = 0x7f1202be;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] FontFamily = {
                0x7f0401fc,
                0x7f0401fd,
                0x7f0401fe,
                0x7f0401ff,
                0x7f040200,
                0x7f040201
        };

        public static final int[] FontFamilyFont = {
                0x01010532,
                0x01010533,
                0x0101053f,
                0x0101056f,
                0x01010570,
                0x7f0401fa,
                0x7f040202,
                0x7f040203,
                0x7f040204,
                0x7f04054a
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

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
    }

    public static final class xml {

        private xml() {}

        public static final int ind_file_paths = 0x7f140008;
    }
}
