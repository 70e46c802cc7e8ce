/*
 * Holds one named int constant per drawable resource, so other classes can refer to an image or
 * shape by field name instead of by a raw number. The class has no methods, no mutable state and
 * no required order of use: callers read a field and hand the number to whatever API expects a
 * drawable id. Each field is independent of the others, and the table offers no way back from a
 * number to its name. All values in the table are distinct positive ints, so any one number
 * identifies exactly one field here.
 */
package com.privevan.filemanager;

/**
 * Declared final and holding only static fields, so it is never subclassed and never needs an
 * instance; every access is a plain static read such as R$drawable.bg_card.
 */
public final class R$drawable {
        /**
         * Each field is a static final int set from a literal, which makes it a compile-time
         * constant: the Java compiler copies the number into every class that reads it, so
         * changing a value here has no effect on callers until they are recompiled as well.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
        public static final int abc_action_bar_item_background_material = 2130837506;
        public static final int abc_btn_borderless_material = 2130837507;
        public static final int abc_btn_check_material = 2130837508;
        /**
         * Because the fields are constants, they can also appear as case labels in a switch over a
         * drawable id, and the compiler accepts that only because no two values here are equal.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
        public static final int abc_btn_colored_material = 2130837511;
        public static final int abc_btn_default_mtrl_shape = 2130837512;
        public static final int abc_btn_radio_material = 2130837513;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
        /**
         * Names ending in digit groups like 00001 and 00012 are separate fields with separate
         * numbers, so code that wants a particular one must name it directly rather than build the
         * name or number from a counter.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837516;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837517;
        public static final int abc_cab_background_internal_bg = 2130837518;
        public static final int abc_cab_background_top_material = 2130837519;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837520;
        public static final int abc_control_background_material = 2130837521;
        /**
         * The number jumps here from 2130837521 to 2130837523, so neighbouring fields do not
         * always differ by one; computing an id by adding to another field's value can land on a
         * number that no field in this table holds.
         */
        public static final int abc_edit_text_material = 2130837523;
        public static final int abc_ic_ab_back_holo_dark = 2130837524;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837526;
        public static final int abc_ic_cab_done_holo_dark = 2130837528;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
        public static final int abc_ic_star_black_16dp = 2130837539;
        public static final int abc_ic_star_black_36dp = 2130837540;
        public static final int abc_ic_star_half_black_16dp = 2130837542;
        public static final int abc_ic_star_half_black_36dp = 2130837543;
        /**
         * The dark and light pairs are separate ids (2130837546 and 2130837547 here), so choosing
         * between them is up to the calling code; nothing in this class picks one for the caller.
         */
        public static final int abc_item_background_holo_dark = 2130837546;
        public static final int abc_item_background_holo_light = 2130837547;
        public static final int abc_list_divider_mtrl_alpha = 2130837548;
        public static final int abc_list_focused_holo = 2130837549;
        public static final int abc_list_longpressed_holo = 2130837550;
        public static final int abc_list_pressed_holo_dark = 2130837551;
        public static final int abc_list_pressed_holo_light = 2130837552;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
        public static final int abc_list_selector_background_transition_holo_light = 2130837554;
        public static final int abc_list_selector_disabled_holo_dark = 2130837555;
        public static final int abc_list_selector_disabled_holo_light = 2130837556;
        public static final int abc_list_selector_holo_dark = 2130837557;
        public static final int abc_list_selector_holo_light = 2130837558;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837559;
        public static final int abc_popup_background_mtrl_mult = 2130837560;
        public static final int abc_ratingbar_indicator_material = 2130837561;
        public static final int abc_ratingbar_small_material = 2130837563;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837564;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837565;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837566;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837567;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837568;
        public static final int abc_seekbar_thumb_material = 2130837569;
        public static final int abc_seekbar_track_material = 2130837571;
        public static final int abc_spinner_mtrl_am_alpha = 2130837572;
        public static final int abc_spinner_textfield_background_material = 2130837573;
        public static final int abc_switch_thumb_material = 2130837574;
        public static final int abc_switch_track_mtrl_alpha = 2130837575;
        public static final int abc_tab_indicator_material = 2130837576;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837577;
        public static final int abc_text_cursor_material = 2130837578;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837582;
        public static final int abc_textfield_default_mtrl_alpha = 2130837583;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837584;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837585;
        public static final int abc_textfield_search_material = 2130837586;
        /**
         * action_bar (2130837591) and action_bar_dark (2130837592) follow the same pattern: two
         * unrelated constants that only share a name prefix.
         */
        public static final int action_bar = 2130837591;
        public static final int action_bar_dark = 2130837592;
        public static final int bg = 2130837595;
        public static final int bg_card = 2130837596;
        /**
         * bg_card_normal is 2130837597 and bg_card_pressed is 2130837598, one apart in this table,
         * but that closeness is just these two literals and gives no rule for other pairs.
         */
        public static final int bg_card_normal = 2130837597;
        public static final int bg_card_pressed = 2130837598;
        /**
         * After bg_card_pressed at 2130837598 the next value is 2130837691, a step of 93, which
         * again shows that field order says nothing about how far apart two numbers are.
         */
        public static final int circle = 2130837691;
        public static final int circle_shape = 2130837692;
        public static final int drawer_bg = 2130837751;
        public static final int fab_add = 2130837763;
        public static final int fab_label_background = 2130837764;
        public static final int folder_fab = 2130837767;
        public static final int gray_circle = 2130837771;
        public static final int ic_action_about = 2130837778;
        public static final int ic_action_about_dark = 2130837779;
        public static final int ic_action_cancel = 2130837780;
        public static final int ic_action_cancel_light = 2130837781;
        public static final int ic_action_data_usage = 2130837782;
        public static final int ic_action_expand = 2130837783;
        public static final int ic_action_new = 2130837784;
        public static final int ic_action_not_important = 2130837785;
        public static final int ic_action_not_important_light = 2130837786;
        public static final int ic_action_overflow = 2130837787;
        public static final int ic_action_save = 2130837788;
        public static final int ic_action_save_light = 2130837789;
        public static final int ic_action_sd_storage = 2130837790;
        public static final int ic_action_sd_storage_light = 2130837791;
        public static final int ic_action_search = 2130837792;
        public static final int ic_action_time = 2130837793;
        public static final int ic_action_view_as_grid = 2130837794;
        public static final int ic_action_view_as_grid_light = 2130837795;
        public static final int ic_arrow_back_white_36dp = 2130837796;
        public static final int ic_arrow_back_white_48dp = 2130837797;
        public static final int ic_content_copy_white_36dp = 2130837807;
        public static final int ic_content_cut_white_36dp = 2130837808;
        public static final int ic_content_paste_white_36dp = 2130837809;
        public static final int ic_delete_white_36dp = 2130837810;
        public static final int ic_dir_shadow = 2130837811;
        public static final int ic_dir_shadow_am = 2130837812;
        public static final int ic_doc_album = 2130837813;
        /**
         * ic_doc_apk, ic_doc_apk_grid and ic_doc_apk_white are three distinct constants
         * (2130837814 to 2130837816); a caller showing the same kind of file in two layouts must
         * pick the matching field for each.
         */
        public static final int ic_doc_apk = 2130837814;
        public static final int ic_doc_apk_grid = 2130837815;
        public static final int ic_doc_apk_white = 2130837816;
        public static final int ic_doc_audio_am = 2130837817;
        public static final int ic_doc_certificate = 2130837818;
        public static final int ic_doc_codes = 2130837819;
        public static final int ic_doc_compressed = 2130837820;
        public static final int ic_doc_compressed_black = 2130837821;
        public static final int ic_doc_contact_am = 2130837822;
        public static final int ic_doc_doc_am = 2130837823;
        public static final int ic_doc_event_am = 2130837824;
        public static final int ic_doc_font = 2130837825;
        public static final int ic_doc_generic_am = 2130837826;
        public static final int ic_doc_image = 2130837827;
        public static final int ic_doc_image_dark = 2130837828;
        public static final int ic_doc_image_grid = 2130837829;
        public static final int ic_doc_pdf = 2130837830;
        public static final int ic_doc_presentation = 2130837831;
        public static final int ic_doc_spreadsheet_am = 2130837832;
        public static final int ic_doc_text_am = 2130837833;
        public static final int ic_doc_video_am = 2130837834;
        public static final int ic_doc_video_dark = 2130837835;
        /**
         * Every value stays below Integer.MAX_VALUE (2147483647); the largest in the table is
         * 2130838083, so storing any of them in an int never overflows and they remain positive.
         */
        public static final int ic_drawer_l = 2130837836;
        public static final int ic_drawer_root = 2130837837;
        public static final int ic_drawer_root_white = 2130837838;
        public static final int ic_grid_card_background = 2130837845;
        public static final int ic_grid_card_background_dark = 2130837846;
        public static final int ic_grid_card_focused = 2130837847;
        public static final int ic_grid_card_pressed = 2130837848;
        public static final int ic_grid_folder_new = 2130837849;
        public static final int ic_grid_gradient_bg = 2130837850;
        public static final int ic_history_white_48dp = 2130837851;
        public static final int ic_home_white_48dp = 2130837852;
        public static final int ic_insert_drive_file_white_36dp = 2130837853;
        public static final int ic_insert_drive_file_white_48dp = 2130837854;
        public static final int ic_more_vert_black_48dp = 2130837864;
        public static final int ic_refresh_white_48dp = 2130837875;
        public static final int ic_sd_storage_white_56dp = 2130837876;
        public static final int ic_select_all_black_36dp = 2130837877;
        public static final int ic_select_all_white_36dp = 2130837878;
        public static final int ic_settings_bluetooth_black_24dp = 2130837881;
        public static final int ic_settings_bluetooth_white_36dp = 2130837882;
        public static final int ic_settings_grey600_48dp = 2130837883;
        public static final int ic_settings_remote_white_48dp = 2130837884;
        public static final int ic_settings_white_48dp = 2130837885;
        public static final int ic_sort_white_48dp = 2130837886;
        /**
         * The field name is used exactly as declared here, so every reference must match its
         * spelling character for character or the code will not compile.
         */
        public static final int item_backgrund = 2130837895;
        public static final int item_doc_grid = 2130837896;
        public static final int listitem1 = 2130837898;
        /**
         * The md_ fields come in plain and _dark pairs, for example md_btn_selector 2130837908 and
         * md_btn_selector_dark 2130837909; as with the other pairs, each is a separate id with no
         * link to its partner in code.
         */
        public static final int md_btn_selected = 2130837906;
        public static final int md_btn_selected_dark = 2130837907;
        public static final int md_btn_selector = 2130837908;
        public static final int md_btn_selector_dark = 2130837909;
        public static final int md_btn_selector_ripple = 2130837910;
        public static final int md_btn_selector_ripple_dark = 2130837911;
        public static final int md_btn_shape = 2130837912;
        public static final int md_item_selected = 2130837913;
        public static final int md_item_selected_dark = 2130837914;
        public static final int md_nav_back = 2130837915;
        public static final int md_selector = 2130837916;
        public static final int md_selector_dark = 2130837917;
        public static final int md_transparent = 2130837924;
        /**
         * This value, 2130838083, is larger than every field after it (ripple at 2130837990
         * through spinner_triangle at 2130838010), so the numbers are not sorted in declaration
         * order; a search that assumes ascending values across all fields would miss entries.
         */
        public static final int notification_template_icon_bg = 2130838083;
        /**
         * From here the values rise again in field order, 2130837990, 2130837991, then 2130837994,
         * so small gaps occur in this group too.
         */
        public static final int ripple = 2130837990;
        public static final int root = 2130837991;
        public static final int saf = 2130837994;
        public static final int safr_ripple_black = 2130837995;
        public static final int safr_ripple_white = 2130837996;
        public static final int sas = 2130837997;
        /**
         * sd_operate_step is 2130838000, and the next value, shadow, is 2130838004; a lookup that
         * walks numbers one by one from this value would hit three numbers that belong to no field
         * in this table.
         */
        public static final int sd_operate_step = 2130838000;
        public static final int shadow = 2130838004;
        public static final int shadow_dark = 2130838005;
        public static final int spinner_row_dark = 2130838008;
        public static final int spinner_row_light = 2130838009;
        /**
         * Last field of the table; at 2130838010 it is not the largest value, since
         * notification_template_icon_bg above holds 2130838083, so code that needs the highest id
         * must compare all fields rather than take the final one.
         */
        public static final int spinner_triangle = 2130838010;
    }
