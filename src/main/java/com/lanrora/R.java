package com.lanrora;

public final class R
{
	public static final class attr
	{
		public static final int show_pictures                                   = 0x7F010000;
		public static final int extra_fields                                    = 0x7F010001;
		public static final int show_title_bar                                  = 0x7F010002;
		public static final int title_text                                      = 0x7F010003;
		public static final int done_button_text                                = 0x7F010004;
		public static final int title_bar_background                            = 0x7F010005;
		public static final int done_button_background                          = 0x7F010006;
		public static final int multi_select                                    = 0x7F010007;
		public static final int radius_in_meters                                = 0x7F010008;
		public static final int results_limit                                   = 0x7F010009;
		public static final int search_text                                     = 0x7F01000A;
		public static final int show_search_box                                 = 0x7F01000B;
		public static final int confirm_logout                                  = 0x7F01000C;
		public static final int fetch_user_info                                 = 0x7F01000D;
		public static final int login_text                                      = 0x7F01000E;
		public static final int logout_text                                     = 0x7F01000F;
		public static final int preset_size                                     = 0x7F010010;
		public static final int is_cropped                                      = 0x7F010011;
	}

	public static final class color
	{
		public static final int com_facebook_blue                               = 0x7F060000;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7F060001;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7F060002;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7F060003;
		public static final int com_facebook_loginview_text_color               = 0x7F060004;
	}

	public static final class dimen
	{
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7F070000;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7F070001;
		public static final int com_facebook_loginview_padding_left             = 0x7F070002;
		public static final int com_facebook_loginview_padding_right            = 0x7F070003;
		public static final int com_facebook_loginview_padding_top              = 0x7F070004;
		public static final int com_facebook_loginview_padding_bottom           = 0x7F070005;
		public static final int com_facebook_loginview_width                    = 0x7F070006;
		public static final int com_facebook_loginview_height                   = 0x7F070007;
		public static final int com_facebook_loginview_text_size                = 0x7F070008;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7F070009;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7F07000A;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7F07000B;
	}

	public static final class drawable
	{
		public static final int com_facebook_button_check                       = 0x7F020000;
		public static final int com_facebook_button_check_off                   = 0x7F020001;
		public static final int com_facebook_button_check_on                    = 0x7F020002;
		public static final int com_facebook_button_grey_focused                = 0x7F020003;
		public static final int com_facebook_button_grey_normal                 = 0x7F020004;
		public static final int com_facebook_button_grey_pressed                = 0x7F020005;
		public static final int com_facebook_close                              = 0x7F020006;
		public static final int com_facebook_icon                               = 0x7F020007;
		public static final int com_facebook_list_divider                       = 0x7F020008;
		public static final int com_facebook_list_section_header_background     = 0x7F020009;
		public static final int com_facebook_loginbutton_blue                   = 0x7F02000A;
		public static final int com_facebook_loginbutton_blue_focused           = 0x7F02000B;
		public static final int com_facebook_loginbutton_blue_normal            = 0x7F02000C;
		public static final int com_facebook_loginbutton_blue_pressed           = 0x7F02000D;
		public static final int com_facebook_loginbutton_silver                 = 0x7F02000E;
		public static final int com_facebook_logo                               = 0x7F02000F;
		public static final int com_facebook_picker_item_background             = 0x7F020010;
		public static final int com_facebook_picker_list_focused                = 0x7F020011;
		public static final int com_facebook_picker_list_longpressed            = 0x7F020012;
		public static final int com_facebook_picker_list_pressed                = 0x7F020013;
		public static final int com_facebook_picker_list_selector               = 0x7F020014;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7F020015;
		public static final int com_facebook_picker_list_selector_disabled      = 0x7F020016;
		public static final int com_facebook_picker_top_button                  = 0x7F020017;
		public static final int com_facebook_place_default_icon                 = 0x7F020018;
		public static final int com_facebook_profile_default_icon               = 0x7F020019;
		public static final int com_facebook_profile_picture_blank_portrait     = 0x7F02001A;
		public static final int com_facebook_profile_picture_blank_square       = 0x7F02001B;
		public static final int com_facebook_top_background                     = 0x7F02001C;
		public static final int com_facebook_top_button                         = 0x7F02001D;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7F02001E;
	}

	public static final class string
	{
		public static final int com_facebook_dialogloginactivity_ok_button      = 0x7F050000;
		public static final int com_facebook_loginview_log_out_button           = 0x7F050001;
		public static final int com_facebook_loginview_log_in_button            = 0x7F050002;
		public static final int com_facebook_loginview_logged_in_as             = 0x7F050003;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7F050004;
		public static final int com_facebook_loginview_log_out_action           = 0x7F050005;
		public static final int com_facebook_loginview_cancel_action            = 0x7F050006;
		public static final int com_facebook_logo_content_description           = 0x7F050007;
		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7F050008;
		public static final int com_facebook_usersettingsfragment_logged_in     = 0x7F050009;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7F05000A;
		public static final int com_facebook_placepicker_subtitle_format        = 0x7F05000B;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7F05000C;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7F05000D;
		public static final int com_facebook_picker_done_button_text            = 0x7F05000E;
		public static final int com_facebook_choose_friends                     = 0x7F05000F;
		public static final int com_facebook_nearby                             = 0x7F050010;
		public static final int com_facebook_loading                            = 0x7F050011;
		public static final int com_facebook_internet_permission_error_title    = 0x7F050012;
		public static final int com_facebook_internet_permission_error_message  = 0x7F050013;
		public static final int com_facebook_requesterror_web_login             = 0x7F050014;
		public static final int com_facebook_requesterror_relogin               = 0x7F050015;
		public static final int com_facebook_requesterror_password_changed      = 0x7F050016;
		public static final int com_facebook_requesterror_reconnect             = 0x7F050017;
		public static final int com_facebook_requesterror_permissions           = 0x7F050018;
	}

	public static final class style
	{
		public static final int com_facebook_loginview_default_style            = 0x7F080000;
		public static final int com_facebook_loginview_silver_style             = 0x7F080001;
	}

	public static final class id
	{
		public static final int small                                           = 0x7F040000;
		public static final int normal                                          = 0x7F040001;
		public static final int large                                           = 0x7F040002;
		public static final int com_facebook_picker_list_view                   = 0x7F040003;
		public static final int com_facebook_picker_activity_circle             = 0x7F040004;
		public static final int com_facebook_login_activity_progress_bar        = 0x7F040005;
		public static final int com_facebook_picker_row_activity_circle         = 0x7F040006;
		public static final int com_facebook_picker_checkbox                    = 0x7F040007;
		public static final int com_facebook_picker_image                       = 0x7F040008;
		public static final int com_facebook_picker_profile_pic_stub            = 0x7F040009;
		public static final int com_facebook_picker_title                       = 0x7F04000A;
		public static final int com_facebook_picker_checkbox_stub               = 0x7F04000B;
		public static final int com_facebook_picker_list_section_header         = 0x7F04000C;
		public static final int com_facebook_picker_top_bar                     = 0x7F04000D;
		public static final int com_facebook_picker_done_button                 = 0x7F04000E;
		public static final int com_facebook_picker_divider                     = 0x7F04000F;
		public static final int com_facebook_picker_title_bar_stub              = 0x7F040010;
		public static final int com_facebook_picker_title_bar                   = 0x7F040011;
		public static final int com_facebook_placepickerfragment_search_box_stub = 0x7F040012;
		public static final int search_box                                      = 0x7F040013;
		public static final int picker_subtitle                                 = 0x7F040014;
		public static final int com_facebook_usersettingsfragment_logo_image    = 0x7F040015;
		public static final int com_facebook_usersettingsfragment_profile_name  = 0x7F040016;
		public static final int com_facebook_usersettingsfragment_login_button  = 0x7F040017;
		public static final int video_frame                                     = 0x7F040018;
		public static final int video_player_view                               = 0x7F040019;
	}

	public static final class layout
	{
		public static final int com_facebook_friendpickerfragment               = 0x7F030000;
		public static final int com_facebook_login_activity_layout              = 0x7F030001;
		public static final int com_facebook_picker_activity_circle_row         = 0x7F030002;
		public static final int com_facebook_picker_checkbox                    = 0x7F030003;
		public static final int com_facebook_picker_image                       = 0x7F030004;
		public static final int com_facebook_picker_list_row                    = 0x7F030005;
		public static final int com_facebook_picker_list_section_header         = 0x7F030006;
		public static final int com_facebook_picker_search_box                  = 0x7F030007;
		public static final int com_facebook_picker_title_bar                   = 0x7F030008;
		public static final int com_facebook_picker_title_bar_stub              = 0x7F030009;
		public static final int com_facebook_placepickerfragment                = 0x7F03000A;
		public static final int com_facebook_placepickerfragment_list_row       = 0x7F03000B;
		public static final int com_facebook_usersettingsfragment               = 0x7F03000C;
		public static final int main                                            = 0x7F03000D;
	}

	public static final class styleable
	{
		public static final int[] com_facebook_friend_picker_fragment = { 0x7F010007 };
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int[] com_facebook_login_view = { 0x7F01000C, 0x7F01000D, 0x7F01000E, 0x7F01000F };
		public static final int com_facebook_login_view_confirm_logout          = 0;
		public static final int com_facebook_login_view_fetch_user_info         = 1;
		public static final int com_facebook_login_view_login_text              = 2;
		public static final int com_facebook_login_view_logout_text             = 3;
		public static final int[] com_facebook_picker_fragment = { 0x7F010000, 0x7F010001, 0x7F010002, 0x7F010003,
				0x7F010004, 0x7F010005, 0x7F010006 };
		public static final int com_facebook_picker_fragment_show_pictures      = 0;
		public static final int com_facebook_picker_fragment_extra_fields       = 1;
		public static final int com_facebook_picker_fragment_show_title_bar     = 2;
		public static final int com_facebook_picker_fragment_title_text         = 3;
		public static final int com_facebook_picker_fragment_done_button_text   = 4;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int[] com_facebook_place_picker_fragment = { 0x7F010008, 0x7F010009, 0x7F01000A, 0x7F01000B };
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text  = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int[] com_facebook_profile_picture_view = { 0x7F010010, 0x7F010011 };
		public static final int com_facebook_profile_picture_view_preset_size   = 0;
		public static final int com_facebook_profile_picture_view_is_cropped    = 1;
	}
}
