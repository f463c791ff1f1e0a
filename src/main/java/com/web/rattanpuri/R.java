package com.web.rattanpuri;

public final class R {
	public static final class anim {
		public static final int splash_ani = 0x7f040000;
		public static final int text_ani = 0x7f040001;
	}
	public static final class attr {
		public static final int metaButtonBarButtonStyle = 0x7f010001;
		public static final int metaButtonBarStyle = 0x7f010000;
	}
	public static final class color {
		public static final int black_overlay = 0x7f050000;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}
	public static final class drawable {
		public static final int backrepeat = 0x7f020000;
		public static final int bg = 0x7f020001;
		public static final int bg2 = 0x7f020002;
		public static final int bg3 = 0x7f020003;
		public static final int bg322 = 0x7f020004;
		public static final int bg4 = 0x7f020005;
		public static final int bgtile = 0x7f020006;
		public static final int changedback = 0x7f020007;
		public static final int downloadpdf = 0x7f020008;
		public static final int gradient = 0x7f020009;
		public static final int ic_launcher = 0x7f02000a;
		public static final int left_arrow = 0x7f02000b;
		public static final int leftjhanda = 0x7f02000c;
		public static final int mainbackground = 0x7f02000d;
		public static final int mainbackground4 = 0x7f02000e;
		public static final int pdf_main = 0x7f02000f;
		public static final int play = 0x7f020010;
		public static final int rays = 0x7f020011;
		public static final int right_arrow = 0x7f020012;
		public static final int rightjhanda = 0x7f020013;
		public static final int save = 0x7f020014;
		public static final int stop = 0x7f020015;
		public static final int tartam = 0x7f020016;
		public static final int woodbg = 0x7f020017;
		public static final int zoom_in = 0x7f020018;
		public static final int zoom_out = 0x7f020019;
	}
	public static final class id {
		public static final int FrameLayout1 = 0x7f0a0038;
		public static final int LinearLayout1 = 0x7f0a0001;
		public static final int LinearLayout2 = 0x7f0a0034;
		public static final int RelativeLayout1 = 0x7f0a003b;
		public static final int action_settings = 0x7f0a0044;
		public static final int btExit = 0x7f0a0042;
		public static final int btOK = 0x7f0a0043;
		public static final int button1 = 0x7f0a0030;
		public static final int button2 = 0x7f0a0031;
		public static final int button3 = 0x7f0a002e;
		public static final int button4 = 0x7f0a002f;
		public static final int editText1 = 0x7f0a0026;
		public static final int editText2 = 0x7f0a0029;
		public static final int editText3 = 0x7f0a002c;
		public static final int etPassword = 0x7f0a0041;
		public static final int expandableListView1 = 0x7f0a0039;
		public static final int five = 0x7f0a0049;
		public static final int four = 0x7f0a0048;
		public static final int imageButton1 = 0x7f0a003c;
		public static final int imageButton2 = 0x7f0a003d;
		public static final int imageButton3 = 0x7f0a003e;
		public static final int imageView1 = 0x7f0a0037;
		public static final int imageView2 = 0x7f0a0035;
		public static final int imageView3 = 0x7f0a0036;
		public static final int listView1 = 0x7f0a0000;
		public static final int one = 0x7f0a0045;
		public static final int pagenum_edit = 0x7f0a0040;
		public static final int seven = 0x7f0a004b;
		public static final int six = 0x7f0a004a;
		public static final int tableRow1 = 0x7f0a0002;
		public static final int tableRow10 = 0x7f0a0007;
		public static final int tableRow11 = 0x7f0a0008;
		public static final int tableRow12 = 0x7f0a0009;
		public static final int tableRow18 = 0x7f0a000d;
		public static final int tableRow2 = 0x7f0a0010;
		public static final int tableRow23 = 0x7f0a0017;
		public static final int tableRow24 = 0x7f0a0014;
		public static final int tableRow26 = 0x7f0a001d;
		public static final int tableRow27 = 0x7f0a001e;
		public static final int tableRow28 = 0x7f0a001f;
		public static final int tableRow3 = 0x7f0a000a;
		public static final int tableRow30 = 0x7f0a0022;
		public static final int tableRow31 = 0x7f0a0024;
		public static final int tableRow32 = 0x7f0a0027;
		public static final int tableRow33 = 0x7f0a002a;
		public static final int tableRow34 = 0x7f0a002d;
		public static final int tableRow35 = 0x7f0a0023;
		public static final int tableRow4 = 0x7f0a0013;
		public static final int tableRow5 = 0x7f0a001a;
		public static final int tableRow6 = 0x7f0a0003;
		public static final int tableRow7 = 0x7f0a0004;
		public static final int tableRow8 = 0x7f0a0005;
		public static final int tableRow9 = 0x7f0a0006;
		public static final int textView1 = 0x7f0a0032;
		public static final int textView10 = 0x7f0a001c;
		public static final int textView2 = 0x7f0a0011;
		public static final int textView3 = 0x7f0a0012;
		public static final int textView34 = 0x7f0a0020;
		public static final int textView35 = 0x7f0a0021;
		public static final int textView36 = 0x7f0a000b;
		public static final int textView37 = 0x7f0a000c;
		public static final int textView38 = 0x7f0a0015;
		public static final int textView39 = 0x7f0a0016;
		public static final int textView4 = 0x7f0a0018;
		public static final int textView40 = 0x7f0a000e;
		public static final int textView44 = 0x7f0a000f;
		public static final int textView48 = 0x7f0a0025;
		public static final int textView49 = 0x7f0a0028;
		public static final int textView50 = 0x7f0a002b;
		public static final int textView8 = 0x7f0a0019;
		public static final int textView9 = 0x7f0a001b;
		public static final int three = 0x7f0a0047;
		public static final int two = 0x7f0a0046;
		public static final int username_view = 0x7f0a003f;
		public static final int videoView1 = 0x7f0a003a;
		public static final int webView1 = 0x7f0a0033;
	}
	public static final class layout {
		public static final int activity_category = 0x7f030000;
		public static final int activity_contact = 0x7f030001;
		public static final int activity_events = 0x7f030002;
		public static final int activity_full_screen_image = 0x7f030003;
		public static final int activity_home = 0x7f030004;
		public static final int activity_list_display = 0x7f030005;
		public static final int activity_main = 0x7f030006;
		public static final int activity_pdflist = 0x7f030007;
		public static final int activity_tartam_image = 0x7f030008;
		public static final int activity_temple_list = 0x7f030009;
		public static final int activity_video = 0x7f03000a;
		public static final int category_list_view = 0x7f03000b;
		public static final int child_item = 0x7f03000c;
		public static final int custom_event_list_layout = 0x7f03000d;
		public static final int custom_list_layout = 0x7f03000e;
		public static final int dialog_pagenumber = 0x7f03000f;
		public static final int group_item = 0x7f030010;
		public static final int layout_introduction = 0x7f030011;
		public static final int layout_main_category = 0x7f030012;
		public static final int list_layout = 0x7f030013;
		public static final int main_category_view = 0x7f030014;
		public static final int pdf_file_password = 0x7f030015;
		public static final int pdf_list_layout = 0x7f030016;
	}
	public static final class menu {
		public static final int category = 0x7f090000;
		public static final int contact = 0x7f090001;
		public static final int events = 0x7f090002;
		public static final int home = 0x7f090003;
		public static final int layout_introduction = 0x7f090004;
		public static final int list_display = 0x7f090005;
		public static final int main = 0x7f090006;
		public static final int pdflist = 0x7f090007;
		public static final int popup_menu = 0x7f090008;
		public static final int tartam_image = 0x7f090009;
		public static final int temple_list = 0x7f09000a;
		public static final int video = 0x7f09000b;
	}
	public static final class string {
		public static final int action_settings = 0x7f070003;
		public static final int app_name = 0x7f070000;
		public static final int application_name = 0x7f070009;
		public static final int customText = 0x7f070010;
		public static final int dummy_button = 0x7f070011;
		public static final int dummy_content = 0x7f070012;
		public static final int hello_world = 0x7f070002;
		public static final int title_activity_category = 0x7f070006;
		public static final int title_activity_contact = 0x7f070008;
		public static final int title_activity_events = 0x7f07000e;
		public static final int title_activity_full_screen_image = 0x7f07000f;
		public static final int title_activity_home = 0x7f070001;
		public static final int title_activity_layout_introduction = 0x7f07000b;
		public static final int title_activity_list_display = 0x7f070004;
		public static final int title_activity_main = 0x7f070005;
		public static final int title_activity_pdflist = 0x7f07000c;
		public static final int title_activity_temple_list = 0x7f07000d;
		public static final int title_activity_video = 0x7f070007;
		public static final int title_main_category = 0x7f07000a;
		public static final int title_activity_tartam_image=0x7f070013;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int ButtonBar = 0x7f080003;
		public static final int ButtonBarButton = 0x7f080004;
		public static final int FullscreenActionBarStyle = 0x7f080005;
		public static final int FullscreenTheme = 0x7f080002;
	}
	public static final class styleable {
		public static final int[] ButtonBarContainerTheme = {
			0x7f010000, 0x7f010001
		};
		public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
		public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
	};
}
