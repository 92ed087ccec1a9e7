package ej.easyfone.txbaiduad;

public final class R {
    public static final class attr {
        public static final int font = 0x7f020071;
        public static final int fontProviderAuthority = 0x7f020073;
        public static final int fontProviderCerts = 0x7f020074;
        public static final int fontProviderFetchStrategy = 0x7f020075;
        public static final int fontProviderFetchTimeout = 0x7f020076;
        public static final int fontProviderPackage = 0x7f020077;
        public static final int fontProviderQuery = 0x7f020078;
        public static final int fontStyle = 0x7f020079;
        public static final int fontWeight = 0x7f02007a;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f030000;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f04004a;
        public static final int notification_icon_bg_color=0x7f04004b;
        public static final int notification_material_background_media_default_color=0x7f04004c;
        public static final int primary_text_default_material_dark=0x7f04004f;
        public static final int ripple_material_light=0x7f040055;
        public static final int secondary_text_default_material_dark=0x7f040058;
        public static final int secondary_text_default_material_light=0x7f040059;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f05004b;
        public static final int compat_button_inset_vertical_material=0x7f05004c;
        public static final int compat_button_padding_horizontal_material=0x7f05004d;
        public static final int compat_button_padding_vertical_material=0x7f05004e;
        public static final int compat_control_corner_material=0x7f05004f;
        public static final int notification_action_icon_size=0x7f05005f;
        public static final int notification_action_text_size=0x7f050060;
        public static final int notification_big_circle_margin=0x7f050061;
        public static final int notification_content_margin_start=0x7f050062;
        public static final int notification_large_icon_height=0x7f050063;
        public static final int notification_large_icon_width=0x7f050064;
        public static final int notification_main_column_padding_top=0x7f050065;
        public static final int notification_media_narrow_margin=0x7f050066;
        public static final int notification_right_icon_size=0x7f050067;
        public static final int notification_right_side_padding_top=0x7f050068;
        public static final int notification_small_icon_background_padding=0x7f050069;
        public static final int notification_small_icon_size_as_large=0x7f05006a;
        public static final int notification_subtext_size=0x7f05006b;
        public static final int notification_top_pad=0x7f05006c;
        public static final int notification_top_pad_large_text=0x7f05006d;
    }
    public static final class drawable {
        public static final int notification_action_background=0x7f060055;
        public static final int notification_bg=0x7f060056;
        public static final int notification_bg_low=0x7f060057;
        public static final int notification_bg_low_normal=0x7f060058;
        public static final int notification_bg_low_pressed=0x7f060059;
        public static final int notification_bg_normal=0x7f06005a;
        public static final int notification_bg_normal_pressed=0x7f06005b;
        public static final int notification_icon_background=0x7f06005c;
        public static final int notification_template_icon_bg=0x7f06005d;
        public static final int notification_template_icon_low_bg=0x7f06005e;
        public static final int notification_tile_bg=0x7f06005f;
        public static final int notify_panel_notification_icon_bg=0x7f060060;
    }
    public static final class id {
        public static final int action0=0x7f070008;
        public static final int action_container=0x7f070010;
        public static final int action_divider=0x7f070012;
        public static final int action_image=0x7f070013;
        public static final int action_text=0x7f070019;
        public static final int actions=0x7f07001a;
        public static final int async=0x7f070023;
        public static final int blocking=0x7f070026;
        public static final int cancel_action=0x7f070029;
        public static final int chronometer=0x7f07002e;
        public static final int end_padder=0x7f07003e;
        public static final int forever=0x7f070044;
        public static final int icon=0x7f070047;
        public static final int icon_group=0x7f070048;
        public static final int info=0x7f07004b;
        public static final int italic=0x7f07004c;
        public static final int line1=0x7f07004f;
        public static final int line3=0x7f070050;
        public static final int media_actions=0x7f070055;
        public static final int normal=0x7f07005b;
        public static final int notification_background=0x7f07005c;
        public static final int notification_main_column=0x7f07005d;
        public static final int notification_main_column_container=0x7f07005e;
        public static final int right_icon=0x7f070069;
        public static final int right_side=0x7f07006a;
        public static final int status_bar_latest_event_content=0x7f070089;
        public static final int tag_transition_group=0x7f070090;
        public static final int text=0x7f070091;
        public static final int text2=0x7f070092;
        public static final int time=0x7f070096;
        public static final int title=0x7f070097;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f080002;
        public static final int status_bar_notification_info_maxnum=0x7f080004;
    }
    public static final class layout {
        public static final int notification_action=0x7f090022;
        public static final int notification_action_tombstone=0x7f090023;
        public static final int notification_media_action=0x7f090024;
        public static final int notification_media_cancel_action=0x7f090025;
        public static final int notification_template_big_media=0x7f090026;
        public static final int notification_template_big_media_custom=0x7f090027;
        public static final int notification_template_big_media_narrow=0x7f090028;
        public static final int notification_template_big_media_narrow_custom=0x7f090029;
        public static final int notification_template_custom_big=0x7f09002a;
        public static final int notification_template_icon_group=0x7f09002b;
        public static final int notification_template_lines_media=0x7f09002c;
        public static final int notification_template_media=0x7f09002d;
        public static final int notification_template_media_custom=0x7f09002e;
        public static final int notification_template_part_chronometer=0x7f09002f;
        public static final int notification_template_part_time=0x7f090030;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow=0x7f0b0037;
        public static final int support_us_ad_is_loading=0x7f0b0039;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification=0x7f0c00e7;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0c00e8;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0c00e9;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0c00ea;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0c00eb;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0c00ec;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0c00ed;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0c00ee;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0c00ef;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0c00f0;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0c0158;
        public static final int Widget_Compat_NotificationActionText=0x7f0c0159;
    }
    public static final class styleable {
        /**
         * <p>Includes the following attributes:</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #FontFamily_fontProviderAuthority ej.easyfone.txbaiduad:fontProviderAuthority}</code></td><td></td></tr>
<tr><td><code>{@link #FontFamily_fontProviderCerts ej.easyfone.txbaiduad:fontProviderCerts}</code></td><td></td></tr>
<tr><td><code>{@link #FontFamily_fontProviderFetchStrategy ej.easyfone.txbaiduad:fontProviderFetchStrategy}</code></td><td></td></tr>
<tr><td><code>{@link #FontFamily_fontProviderFetchTimeout ej.easyfone.txbaiduad:fontProviderFetchTimeout}</code></td><td></td></tr>
<tr><td><code>{@link #FontFamily_fontProviderPackage ej.easyfone.txbaiduad:fontProviderPackage}</code></td><td></td></tr>
<tr><td><code>{@link #FontFamily_fontProviderQuery ej.easyfone.txbaiduad:fontProviderQuery}</code></td><td></td></tr>
</table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
            0x7f020073, 0x7f020074, 0x7f020075, 0x7f020076,
            0x7f020077, 0x7f020078
        };
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f020071,
            0x7f020079, 0x7f02007a
        };
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name ej.easyfone.txbaiduad:font
         */
        public static final int FontFamilyFont_font = 3;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name ej.easyfone.txbaiduad:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name ej.easyfone.txbaiduad:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link ej.easyfone.txbaiduad.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name ej.easyfone.txbaiduad:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
    }
    public static final class xml {
        public static final int bd_file_paths=0x7f0e0000;
        public static final int gdt_file_path=0x7f0e0001;
    }
}
