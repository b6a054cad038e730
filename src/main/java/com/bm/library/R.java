package com.bm.library;

public final class R {

    private R() {
    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 2131099890;
        public static final int notification_icon_bg_color = 2131099891;
        public static final int ripple_material_light = 2131099925;
        public static final int secondary_text_default_material_light = 2131099934;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165292;
        public static final int compat_button_inset_vertical_material = 2131165293;
        public static final int compat_button_padding_horizontal_material = 2131165294;
        public static final int compat_button_padding_vertical_material = 2131165295;
        public static final int compat_control_corner_material = 2131165296;
        public static final int notification_action_icon_size = 2131165381;
        public static final int notification_action_text_size = 2131165382;
        public static final int notification_big_circle_margin = 2131165383;
        public static final int notification_content_margin_start = 2131165384;
        public static final int notification_large_icon_height = 2131165385;
        public static final int notification_large_icon_width = 2131165386;
        public static final int notification_main_column_padding_top = 2131165387;
        public static final int notification_media_narrow_margin = 2131165388;
        public static final int notification_right_icon_size = 2131165389;
        public static final int notification_right_side_padding_top = 2131165390;
        public static final int notification_small_icon_background_padding = 2131165391;
        public static final int notification_small_icon_size_as_large = 2131165392;
        public static final int notification_subtext_size = 2131165393;
        public static final int notification_top_pad = 2131165394;
        public static final int notification_top_pad_large_text = 2131165395;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int notification_action_background = 2131231116;
        public static final int notification_bg = 2131231117;
        public static final int notification_bg_low = 2131231118;
        public static final int notification_bg_low_normal = 2131231119;
        public static final int notification_bg_low_pressed = 2131231120;
        public static final int notification_bg_normal = 2131231121;
        public static final int notification_bg_normal_pressed = 2131231122;
        public static final int notification_icon_background = 2131231123;
        public static final int notification_template_icon_bg = 2131231124;
        public static final int notification_template_icon_low_bg = 2131231125;
        public static final int notification_tile_bg = 2131231126;
        public static final int notify_panel_notification_icon_bg = 2131231127;
    }

    public static final class id {

        private id() {
        }

        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296276;
        public static final int action_text = 2131296283;
        public static final int actions = 2131296284;
        public static final int async = 2131296302;
        public static final int blocking = 2131296307;
        public static final int chronometer = 2131296379;
        public static final int forever = 2131296466;
        public static final int icon = 2131296510;
        public static final int icon_group = 2131296511;
        public static final int info = 2131296529;
        public static final int italic = 2131296533;
        public static final int line1 = 2131296578;
        public static final int line3 = 2131296579;
        public static final int normal = 2131296630;
        public static final int notification_background = 2131296631;
        public static final int notification_main_column = 2131296632;
        public static final int notification_main_column_container = 2131296633;
        public static final int right_icon = 2131296682;
        public static final int right_side = 2131296685;
        public static final int text = 2131296771;
        public static final int text2 = 2131296772;
        public static final int time = 2131296790;
        public static final int title = 2131296792;
    }

    public static final class integer {

        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361803;
    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 2131427520;
        public static final int notification_action_tombstone = 2131427521;
        public static final int notification_template_custom_big = 2131427528;
        public static final int notification_template_icon_group = 2131427529;
        public static final int notification_template_part_chronometer = 2131427533;
        public static final int notification_template_part_time = 2131427534;
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131624287;
    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131689747;
        public static final int TextAppearance_Compat_Notification_Info = 2131689748;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689750;
        public static final int TextAppearance_Compat_Notification_Time = 2131689753;
        public static final int TextAppearance_Compat_Notification_Title = 2131689755;
        public static final int Widget_Compat_NotificationActionContainer = 2131689876;
        public static final int Widget_Compat_NotificationActionText = 2131689877;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{
                2130968738,
                2130968739,
                2130968740,
                2130968741,
                2130968742,
                2130968743
        };
        public static final int[] FontFamilyFont = new int[]{
                2130968736,
                2130968744,
                2130968745
        };
    }

    public static final class attr {

        private attr() {
        }

        public static final int font = 2130968736;
        public static final int fontProviderAuthority = 2130968738;
        public static final int fontProviderCerts = 2130968739;
        public static final int fontProviderFetchStrategy = 2130968740;
        public static final int fontProviderFetchTimeout = 2130968741;
        public static final int fontProviderPackage = 2130968742;
        public static final int fontProviderQuery = 2130968743;
        public static final int fontStyle = 2130968744;
        public static final int fontWeight = 2130968745;
    }

}
