/*
 * Maps each layout resource name to a fixed int id, held as public static final int constants so
 * other code can name a layout instead of writing its raw number. Every value here starts with
 * 0x7f03: in the standard Android resource id layout, that is the package byte 0x7f followed by
 * the type byte 0x03. The low 16 bits hold an entry index that rises by one per constant, from
 * 0x0000 on the first line to 0x00d1 on the last. The class keeps no state beyond these constants
 * and needs no call order, since reading a field is all it offers.
 */
package com.brabevik.imanganew;

/**
 * Declared final with nothing but static fields, so it carries no instance state. Each field is a
 * constant variable in the Java sense, so javac copies its value into any class that reads it. A
 * changed value here therefore reaches those classes only after they are compiled again. Values
 * must stay unique within the class, because two names sharing one id would resolve to the same
 * layout.
 */
public final class R$layout {
  /**
   * First of 210 entries, at index 0x0000. This line and the 25 below it share the abc_ prefix and
   * take indices 0x0000 through 0x0019, which is 26 constants in a row with no gaps.
   */
  public static final int abc_action_bar_title_item=0x7f030000;
  public static final int abc_action_bar_up_container=0x7f030001;
  public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
  public static final int abc_action_menu_item_layout=0x7f030003;
  public static final int abc_action_menu_layout=0x7f030004;
  public static final int abc_action_mode_bar=0x7f030005;
  public static final int abc_action_mode_close_item_material=0x7f030006;
  public static final int abc_activity_chooser_view=0x7f030007;
  public static final int abc_activity_chooser_view_list_item=0x7f030008;
  public static final int abc_alert_dialog_button_bar_material=0x7f030009;
  public static final int abc_alert_dialog_material=0x7f03000a;
  public static final int abc_dialog_title_material=0x7f03000b;
  public static final int abc_expanded_menu_layout=0x7f03000c;
  public static final int abc_list_menu_item_checkbox=0x7f03000d;
  public static final int abc_list_menu_item_icon=0x7f03000e;
  public static final int abc_list_menu_item_layout=0x7f03000f;
  public static final int abc_list_menu_item_radio=0x7f030010;
  public static final int abc_popup_menu_header_item_layout=0x7f030011;
  public static final int abc_popup_menu_item_layout=0x7f030012;
  public static final int abc_screen_content_include=0x7f030013;
  public static final int abc_screen_simple=0x7f030014;
  public static final int abc_screen_simple_overlay_action_mode=0x7f030015;
  public static final int abc_screen_toolbar=0x7f030016;
  public static final int abc_search_dropdown_item_icons_2line=0x7f030017;
  public static final int abc_search_view=0x7f030018;
  public static final int abc_select_dialog_material=0x7f030019;
  /**
   * Worked example: 0x7f03001a splits into package byte 0x7f, type byte 0x03 and entry index
   * 0x001a, which is 26. That matches its place as the 27th constant, directly after the 26 abc_
   * entries, because counting starts at zero.
   */
  public static final int about_ac=0x7f03001a;
  public static final int actionmode=0x7f03001b;
  public static final int activity_db_viewer=0x7f03001c;
  public static final int activity_main=0x7f03001d;
  public static final int activity_related_mangas_ac=0x7f03001e;
  public static final int alert_dialog=0x7f03001f;
  public static final int authors=0x7f030020;
  public static final int bookmark=0x7f030021;
  public static final int bookmark_item=0x7f030022;
  public static final int bookmarkrow=0x7f030023;
  public static final int brightness_ll=0x7f030024;
  public static final int button=0x7f030025;
  /**
   * Six cast_ entries run from 0x0026 to 0x002b, so 0x2b - 0x26 + 1 = 6, with no other name
   * between them.
   */
  public static final int cast_expanded_controller_activity=0x7f030026;
  public static final int cast_help_text=0x7f030027;
  public static final int cast_intro_overlay=0x7f030028;
  public static final int cast_mini_controller=0x7f030029;
  public static final int cast_tracks_chooser_dialog_layout=0x7f03002a;
  public static final int cast_tracks_chooser_dialog_row_layout=0x7f03002b;
  public static final int cat=0x7f03002c;
  public static final int cat_detail=0x7f03002d;
  public static final int cat_header=0x7f03002e;
  public static final int color_picker_dialog_layout=0x7f03002f;
  /**
   * Eight com_parse_ui_ entries occupy indices 0x0030 through 0x0037; copy_dialog follows at
   * 0x0038, one past the end of this run.
   */
  public static final int com_parse_ui_parse_login_app_logo=0x7f030030;
  public static final int com_parse_ui_parse_login_form=0x7f030031;
  public static final int com_parse_ui_parse_login_fragment=0x7f030032;
  public static final int com_parse_ui_parse_login_help_form=0x7f030033;
  public static final int com_parse_ui_parse_login_help_fragment=0x7f030034;
  public static final int com_parse_ui_parse_login_third_party_section=0x7f030035;
  public static final int com_parse_ui_parse_signup_form=0x7f030036;
  public static final int com_parse_ui_parse_signup_fragment=0x7f030037;
  public static final int copy_dialog=0x7f030038;
  public static final int crop_image=0x7f030039;
  public static final int crop_image_view=0x7f03003a;
  /**
   * The design_ entries span twelve consecutive indices, 0x003b to 0x0046, ending just before
   * detail_header at 0x0047.
   */
  public static final int design_bottom_sheet_dialog=0x7f03003b;
  public static final int design_layout_snackbar=0x7f03003c;
  public static final int design_layout_snackbar_include=0x7f03003d;
  public static final int design_layout_tab_icon=0x7f03003e;
  public static final int design_layout_tab_text=0x7f03003f;
  public static final int design_menu_item_action_area=0x7f030040;
  public static final int design_navigation_item=0x7f030041;
  public static final int design_navigation_item_header=0x7f030042;
  public static final int design_navigation_item_separator=0x7f030043;
  public static final int design_navigation_item_subheader=0x7f030044;
  public static final int design_navigation_menu=0x7f030045;
  public static final int design_navigation_menu_item=0x7f030046;
  public static final int detail_header=0x7f030047;
  public static final int dialog_grid=0x7f030048;
  public static final int dialog_grid_item=0x7f030049;
  public static final int dialog_rename=0x7f03004a;
  public static final int divider=0x7f03004b;
  public static final int dl_ch_list=0x7f03004c;
  public static final int dl_ch_list_item=0x7f03004d;
  public static final int dl_header=0x7f03004e;
  public static final int dl_list=0x7f03004f;
  public static final int dl_list_item=0x7f030050;
  public static final int drawerheader=0x7f030051;
  public static final int drawerrow=0x7f030052;
  public static final int edittext=0x7f030053;
  public static final int fav_grid_item=0x7f030054;
  public static final int font_awesome_text=0x7f030055;
  public static final int fragment_db_viewer=0x7f030056;
  public static final int griditem=0x7f030057;
  public static final int handy=0x7f030058;
  /**
   * his_list_item (0x59) sits below history_list (0x5a); in a character-code ordering the
   * underscore (0x5f) is lower than the letter t (0x74), and the indices here line up with that
   * ordering.
   */
  public static final int his_list_item=0x7f030059;
  public static final int history_list=0x7f03005a;
  public static final int holo_circle_progressbar=0x7f03005b;
  public static final int how_to_clear_ads_dialog=0x7f03005c;
  public static final int ireader=0x7f03005d;
  public static final int left_drawer=0x7f03005e;
  public static final int left_drawer_item=0x7f03005f;
  public static final int lexadrawer=0x7f030060;
  public static final int list_dialog=0x7f030061;
  public static final int list_footer=0x7f030062;
  public static final int list_row_category=0x7f030063;
  public static final int listheader=0x7f030064;
  public static final int local_read=0x7f030065;
  public static final int local_read_list_item=0x7f030066;
  public static final int main_frag=0x7f030067;
  public static final int main_frame=0x7f030068;
  public static final int main_toolbar=0x7f030069;
  public static final int manga_detail=0x7f03006a;
  public static final int mangasource_expandablelistitem=0x7f03006b;
  public static final int mangdetial_item=0x7f03006c;
  /**
   * The md_ run is the longest prefix group in the table, 22 constants from 0x006d to 0x0082,
   * since 0x82 - 0x6d = 21 and one more for the first entry.
   */
  public static final int md_dialog_basic=0x7f03006d;
  public static final int md_dialog_colorchooser=0x7f03006e;
  public static final int md_dialog_custom=0x7f03006f;
  public static final int md_dialog_input=0x7f030070;
  public static final int md_dialog_list=0x7f030071;
  public static final int md_dialog_progress=0x7f030072;
  public static final int md_dialog_progress_indeterminate=0x7f030073;
  public static final int md_dialog_progress_indeterminate_horizontal=0x7f030074;
  public static final int md_listitem=0x7f030075;
  public static final int md_listitem_multichoice=0x7f030076;
  public static final int md_listitem_singlechoice=0x7f030077;
  public static final int md_preference_custom=0x7f030078;
  public static final int md_simplelist_item=0x7f030079;
  public static final int md_stub_actionbuttons=0x7f03007a;
  public static final int md_stub_colorchooser_custom=0x7f03007b;
  public static final int md_stub_colorchooser_grid=0x7f03007c;
  public static final int md_stub_inputpref=0x7f03007d;
  public static final int md_stub_progress=0x7f03007e;
  public static final int md_stub_progress_indeterminate=0x7f03007f;
  public static final int md_stub_progress_indeterminate_horizontal=0x7f030080;
  public static final int md_stub_titleframe=0x7f030081;
  public static final int md_stub_titleframe_lesspadding=0x7f030082;
  public static final int menu_frame=0x7f030083;
  public static final int menu_frame_two=0x7f030084;
  /**
   * The six mpl__ names, with a double underscore kept as written, take 0x0085 to 0x008a, and the
   * three mr_ names continue the count straight on at 0x008b.
   */
  public static final int mpl__edittext_dialog_preference=0x7f030085;
  public static final int mpl__preference=0x7f030086;
  public static final int mpl__preference_activity=0x7f030087;
  public static final int mpl__preference_widget_checkbox=0x7f030088;
  public static final int mpl__simple_list_item_single_choice=0x7f030089;
  public static final int mpl__switch_preference=0x7f03008a;
  public static final int mr_media_route_chooser_dialog=0x7f03008b;
  public static final int mr_media_route_controller_material_dialog_b=0x7f03008c;
  public static final int mr_media_route_list_item=0x7f03008d;
  /**
   * mulu_item (0x8e) comes before mulugrid (0x8f) for the same reason as his_list_item: the
   * underscore (0x5f) has a lower code than g (0x67).
   */
  public static final int mulu_item=0x7f03008e;
  public static final int mulugrid=0x7f03008f;
  public static final int my_mangas=0x7f030090;
  /**
   * Eight notification_ entries fill 0x0091 to 0x0098 with no gap. open_source_licenses then
   * resumes the sequence at 0x0099.
   */
  public static final int notification_media_action=0x7f030091;
  public static final int notification_media_cancel_action=0x7f030092;
  public static final int notification_template_big_media=0x7f030093;
  public static final int notification_template_big_media_narrow=0x7f030094;
  public static final int notification_template_lines=0x7f030095;
  public static final int notification_template_media=0x7f030096;
  public static final int notification_template_part_chronometer=0x7f030097;
  public static final int notification_template_part_time=0x7f030098;
  public static final int open_source_licenses=0x7f030099;
  public static final int permissiontable=0x7f03009a;
  /**
   * Four place_autocomplete_ entries, 0x009b through 0x009e, bounded by permissiontable at 0x009a
   * and poppyview at 0x009f.
   */
  public static final int place_autocomplete_fragment=0x7f03009b;
  public static final int place_autocomplete_item_powered_by_google=0x7f03009c;
  public static final int place_autocomplete_item_prediction=0x7f03009d;
  public static final int place_autocomplete_progress=0x7f03009e;
  public static final int poppyview=0x7f03009f;
  public static final int preference_switch_button_layout=0x7f0300a0;
  public static final int preference_switch_etched_button_layout=0x7f0300a1;
  public static final int preference_switch_material_button_layout=0x7f0300a2;
  public static final int prefsfrag=0x7f0300a3;
  public static final int processparent=0x7f0300a4;
  public static final int processrow=0x7f0300a5;
  public static final int profile=0x7f0300a6;
  public static final int properties_dialog=0x7f0300a7;
  public static final int read_setting=0x7f0300a8;
  public static final int recycle_itemview=0x7f0300a9;
  public static final int right_drawer=0x7f0300aa;
  public static final int right_drawer_item=0x7f0300ab;
  public static final int row=0x7f0300ac;
  public static final int rowlayout=0x7f0300ad;
  public static final int search=0x7f0300ae;
  public static final int search_filter_pannel=0x7f0300af;
  public static final int search_his_suggestion_item=0x7f0300b0;
  public static final int search_item=0x7f0300b1;
  public static final int search_manga=0x7f0300b2;
  public static final int section_indicator_with_title=0x7f0300b3;
  public static final int select_dialog_item_material=0x7f0300b4;
  public static final int select_dialog_multichoice_material=0x7f0300b5;
  public static final int select_dialog_singlechoice_material=0x7f0300b6;
  public static final int showcase_button=0x7f0300b7;
  public static final int simplerow=0x7f0300b8;
  public static final int slidingmenumain=0x7f0300b9;
  public static final int smb_dialog=0x7f0300ba;
  public static final int source_item=0x7f0300bb;
  public static final int source_storage_list=0x7f0300bc;
  public static final int spinner_dropdown_layout=0x7f0300bd;
  public static final int spinner_layout=0x7f0300be;
  public static final int storage_detail_item=0x7f0300bf;
  public static final int storage_list_item=0x7f0300c0;
  public static final int support_simple_spinner_dropdown_item=0x7f0300c1;
  public static final int tabfragment=0x7f0300c2;
  public static final int tag=0x7f0300c3;
  public static final int tag_grid_item=0x7f0300c4;
  public static final int thumbnail=0x7f0300c5;
  public static final int thumbnail_circle=0x7f0300c6;
  public static final int thumbnail_item=0x7f0300c7;
  public static final int thumbnailgrid=0x7f0300c8;
  public static final int toolbar=0x7f0300c9;
  /**
   * Seven umeng_ entries take 0x00ca to 0x00d0. They sit immediately before the final constant, so
   * the prefix groups reach all the way to the end of the table.
   */
  public static final int umeng_common_download_notification=0x7f0300ca;
  public static final int umeng_fb_activity_contact=0x7f0300cb;
  public static final int umeng_fb_activity_conversation=0x7f0300cc;
  public static final int umeng_fb_list_header=0x7f0300cd;
  public static final int umeng_fb_list_item=0x7f0300ce;
  public static final int umeng_fb_new_reply_alert_dialog=0x7f0300cf;
  public static final int umeng_update_dialog=0x7f0300d0;
  /**
   * Last entry, at index 0x00d1, which is 209. That gives 210 constants counting from zero, and
   * the next free index in this sequence is 0x00d2. The 16-bit index field can hold up to 0xffff
   * before a value would spill into the type byte 0x03 and clash with ids of another type.
   */
  public static final int vertical_recycler_fast_scroller_layout=0x7f0300d1;
}
