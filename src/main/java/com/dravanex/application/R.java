package com.dravanex.application;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fade_in = 0x7f01001c;

    public static int fade_out = 0x7f01001d;
  }

  public static final class array {
    private array() {}

    public static int com_google_android_gms_fonts_certs = 0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static int preloaded_fonts = 0x7f030003;
  }

  public static final class color {
    private color() {}

    public static int background_str = 0x7f060021;

    public static int background_til = 0x7f060022;

    public static int black = 0x7f060023;

    public static int blue = 0x7f060024;

    public static int colorBottomNavSelected = 0x7f060033;

    public static int colorBottomNavUnselected = 0x7f060034;

    public static int color_select_bottom_nav = 0x7f060035;

    public static int dark_blue = 0x7f060041;

    public static int gray = 0x7f060070;

    public static int gray_stroke = 0x7f060071;

    public static int white = 0x7f06031b;
  }

  public static final class drawable {
    private drawable() {}

    public static int arrow_back_ic = 0x7f080078;

    public static int background = 0x7f08007b;

    public static int bottom_nav_item_background = 0x7f08007c;

    public static int burger_gray = 0x7f080085;

    public static int burger_setting = 0x7f080086;

    public static int calendar_ic = 0x7f080087;

    public static int call_ic = 0x7f080088;

    public static int call_white = 0x7f080089;

    public static int chack_box_mark = 0x7f08008a;

    public static int check_box = 0x7f08008b;

    public static int close_ic = 0x7f08008c;

    public static int contacts_ic = 0x7f0800a0;

    public static int dialog_background = 0x7f0800a6;

    public static int down_ic = 0x7f0800a7;

    public static int edit_ic = 0x7f0800a8;

    public static int edit_ic_gray = 0x7f0800a9;

    public static int fb = 0x7f0800aa;

    public static int ic_add = 0x7f0800ad;

    public static int ic_launcher_background = 0x7f0800b8;

    public static int ic_launcher_foreground = 0x7f0800b9;

    public static int ic_networker = 0x7f0800c1;

    public static int link_ic = 0x7f0800c4;

    public static int message_ic = 0x7f0800da;

    public static int more_black_ic = 0x7f0800db;

    public static int more_ic = 0x7f0800dc;

    public static int network_ic = 0x7f080103;

    public static int no_avatar_img = 0x7f080104;

    public static int plus_ic = 0x7f080112;

    public static int rounded_popup_background = 0x7f080113;

    public static int schedule_ic = 0x7f080114;

    public static int search_ic = 0x7f080115;

    public static int share_2 = 0x7f080116;

    public static int share_ic = 0x7f080117;

    public static int star_ic = 0x7f080118;

    public static int start_black = 0x7f080119;

    public static int task_ic = 0x7f08011a;

    public static int tg = 0x7f08011c;

    public static int vk = 0x7f08011f;

    public static int watsapp = 0x7f080120;
  }

  public static final class font {
    private font() {}

    public static int montserrat = 0x7f090000;

    public static int montserrat_bold = 0x7f090001;

    public static int montserrat_medium = 0x7f090002;
  }

  public static final class id {
    private id() {}

    public static int account_name = 0x7f0a0031;

    public static int action_contactFragment_to_profileFragment = 0x7f0a003d;

    public static int action_offlineFragment_to_webViewFragment = 0x7f0a0047;

    public static int action_profileFragment_to_contactFragment = 0x7f0a0048;

    public static int appBarLayout = 0x7f0a0059;

    public static int avatar_card_view = 0x7f0a0061;

    public static int avatar_image_view = 0x7f0a0062;

    public static int bottomNavigationView = 0x7f0a006c;

    public static int btnBack = 0x7f0a0071;

    public static int btnCall = 0x7f0a0072;

    public static int btnClose = 0x7f0a0073;

    public static int btnEdit = 0x7f0a0074;

    public static int btnFavorite = 0x7f0a0075;

    public static int btnMenu = 0x7f0a0076;

    public static int btnMessage = 0x7f0a0077;

    public static int btnNo = 0x7f0a0078;

    public static int btnYes = 0x7f0a0079;

    public static int buttonContainer = 0x7f0a007a;

    public static int calendarFragment = 0x7f0a007d;

    public static int cardView = 0x7f0a0081;

    public static int checkbox = 0x7f0a008b;

    public static int contactFragment = 0x7f0a0098;

    public static int contactSpinner = 0x7f0a0099;

    public static int date_text_view = 0x7f0a00a9;

    public static int down_arrow = 0x7f0a00bd;

    public static int editTextEmailLogin = 0x7f0a00cc;

    public static int errorLoadingTextView = 0x7f0a00d6;

    public static int event_recycler_view = 0x7f0a00d8;

    public static int exit = 0x7f0a00d9;

    public static int fab_add_contact = 0x7f0a00dd;

    public static int image_star = 0x7f0a0107;

    public static int image_view_contact = 0x7f0a0108;

    public static int image_view_group = 0x7f0a0109;

    public static int image_view_more = 0x7f0a010a;

    public static int image_view_social = 0x7f0a010b;

    public static int import_contacts = 0x7f0a010d;

    public static int layout_contact = 0x7f0a0119;

    public static int letterHeader = 0x7f0a011d;

    public static int name_contact_text_view = 0x7f0a0163;

    public static int navFragmentContainer = 0x7f0a0164;

    public static int navFragmentContainerOffline = 0x7f0a0165;

    public static int nav_blocked_contacts = 0x7f0a0166;

    public static int nav_calendar = 0x7f0a0167;

    public static int nav_contacts = 0x7f0a0168;

    public static int nav_delete_contacts = 0x7f0a016a;

    public static int nav_duplicate_contacts = 0x7f0a016b;

    public static int nav_graph = 0x7f0a016c;

    public static int nav_offline_graph = 0x7f0a016e;

    public static int nav_schedule = 0x7f0a016f;

    public static int nav_share_contact = 0x7f0a0170;

    public static int nav_share_group = 0x7f0a0171;

    public static int nav_share_multiple_contacts = 0x7f0a0172;

    public static int nav_tasks = 0x7f0a0173;

    public static int offlineFragment = 0x7f0a0187;

    public static int online_offline_mode = 0x7f0a018a;

    public static int phone_card_view = 0x7f0a01a7;

    public static int phone_recycler_view = 0x7f0a01a8;

    public static int phone_text_view = 0x7f0a01a9;

    public static int phone_type_text_view = 0x7f0a01aa;

    public static int profileContactFragment = 0x7f0a01af;

    public static int progressBar = 0x7f0a01b0;

    public static int recycler_view_contacts = 0x7f0a01b6;

    public static int reminder_time = 0x7f0a01b7;

    public static int scheduleFragment = 0x7f0a01c5;

    public static int setting_up_milestone_events = 0x7f0a01d9;

    public static int settings = 0x7f0a01da;

    public static int social_recycler_view = 0x7f0a01eb;

    public static int source_card_view = 0x7f0a01ec;

    public static int subscribe = 0x7f0a0205;

    public static int task_card_view = 0x7f0a0215;

    public static int tasksFragment = 0x7f0a0216;

    public static int text_view_contacts = 0x7f0a0221;

    public static int text_view_count_contacts = 0x7f0a0222;

    public static int text_view_letter = 0x7f0a0223;

    public static int text_view_name = 0x7f0a0224;

    public static int text_view_name_group = 0x7f0a0225;

    public static int text_view_social = 0x7f0a0226;

    public static int tilEmailLogin = 0x7f0a022d;

    public static int title_event_text_view = 0x7f0a0231;

    public static int topAppBar = 0x7f0a0235;

    public static int tvSubTitle = 0x7f0a0243;

    public static int tvTitle = 0x7f0a0244;

    public static int webViewAuth = 0x7f0a0255;

    public static int webViewFragment = 0x7f0a0256;

    public static int whats_card_view = 0x7f0a0258;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0d001c;

    public static int contact_spinner = 0x7f0d001d;

    public static int fragment_calendar = 0x7f0d002e;

    public static int fragment_contact = 0x7f0d002f;

    public static int fragment_offline = 0x7f0d0030;

    public static int fragment_profile_contact = 0x7f0d0031;

    public static int fragment_registration = 0x7f0d0032;

    public static int fragment_schedule = 0x7f0d0033;

    public static int fragment_tasks = 0x7f0d0034;

    public static int fragment_web_view = 0x7f0d0035;

    public static int import_contacts_dialog = 0x7f0d0038;

    public static int item_alphabet_header = 0x7f0d0039;

    public static int item_contact = 0x7f0d003a;

    public static int item_events = 0x7f0d003b;

    public static int item_group_contact = 0x7f0d003c;

    public static int item_phone = 0x7f0d003d;

    public static int item_social = 0x7f0d003e;

    public static int network_dialog = 0x7f0d0072;
  }

  public static final class menu {
    private menu() {}

    public static int menu_bottom_nav_network = 0x7f0f0000;

    public static int menu_contacts = 0x7f0f0001;

    public static int menu_network = 0x7f0f0002;

    public static int menu_profile = 0x7f0f0003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph = 0x7f110000;

    public static int nav_offline_graph = 0x7f110001;
  }

  public static final class string {
    private string() {}

    public static int account_name = 0x7f14001b;

    public static int app_name = 0x7f14001d;

    public static int blocked = 0x7f14001f;

    public static int blocked_contacts = 0x7f140020;

    public static int calendar = 0x7f140027;

    public static int contacts = 0x7f140045;

    public static int default_notification_channel_id = 0x7f140046;

    public static int delete_contact = 0x7f140047;

    public static int double_contact = 0x7f140049;

    public static int error_message_internet = 0x7f14004c;

    public static int exit = 0x7f14004d;

    public static int gcm_defaultSenderId = 0x7f140052;

    public static int google_api_key = 0x7f140053;

    public static int google_app_id = 0x7f140054;

    public static int google_crash_reporting_api_key = 0x7f140055;

    public static int google_storage_bucket = 0x7f140056;

    public static int groups = 0x7f140057;

    public static int import_contacts = 0x7f14005a;

    public static int login_message = 0x7f14005c;

    public static int online_offline_mode = 0x7f1400c3;

    public static int project_id = 0x7f1400c9;

    public static int reminder_time = 0x7f1400ca;

    public static int schedule = 0x7f1400cb;

    public static int search = 0x7f1400cc;

    public static int setting_up_milestone_events = 0x7f1400d1;

    public static int settings = 0x7f1400d2;

    public static int share = 0x7f1400d3;

    public static int share_group = 0x7f1400d4;

    public static int share_multiple_contacts = 0x7f1400d5;

    public static int subscribe = 0x7f1400d9;

    public static int tasks = 0x7f1400da;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Networker = 0x7f150078;

    public static int BottomNavigationStyle = 0x7f150120;

    public static int CustomCheckboxStyle = 0x7f150124;

    public static int CustomToolbarTitleTextAppearance = 0x7f150125;

    public static int MenuItemDeleteText = 0x7f15013a;

    public static int RoundFAB = 0x7f150149;

    public static int SpinnerStyle = 0x7f150199;

    public static int TextStyleAppBar = 0x7f150217;

    public static int TextStyleHint = 0x7f150218;

    public static int TextStyle_500_12 = 0x7f150219;

    public static int TextStyle_500_14 = 0x7f15021a;

    public static int TextStyle_500_16 = 0x7f15021b;

    public static int TextStyle_600_10 = 0x7f15021c;

    public static int TextStyle_600_10_bold = 0x7f15021d;

    public static int TextStyle_600_12 = 0x7f15021e;

    public static int TextStyle_600_16 = 0x7f15021f;

    public static int TextStyle_600_16_bold = 0x7f150220;

    public static int TextStyle_600_32 = 0x7f150221;

    public static int TextStyle_700_20 = 0x7f150222;

    public static int TextStyle_Group_500_12 = 0x7f150223;

    public static int TextStyle_Group_600_16 = 0x7f150224;

    public static int TextStyle_contacov_600_12 = 0x7f150225;

    public static int TextStyle_contact_600_16 = 0x7f150226;

    public static int Theme_Networker = 0x7f150290;

    public static int input_edit_text = 0x7f150485;

    public static int text_input_layout = 0x7f150486;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f170000;

    public static int data_extraction_rules = 0x7f170001;

    public static int file_paths = 0x7f170002;
  }
}
