package com.renlalio.theme.icon.dyn.anime;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background = 2131099677;
        public static int background80 = 2131099678;
        public static int backgroundrv = 2131099683;
        public static int black = 2131099684;
        public static int prime = 2131100406;
        public static int white = 2131100421;

        private color() {
        }
    }

    public static final class string {
        public static int _000000 = 2131820544;
        public static int _00000000 = 2131820545;
        public static int an_image_on_top_of_icons_that_isn_t_cropable = 2131820573;
        public static int app_icon = 2131820575;
        public static int app_icon_blur = 2131820576;
        public static int app_name = 2131820577;
        public static int apply_the_color_on_top_of_original_app_icon = 2131820579;
        public static int applys_blur_on_top_of_original_app_icon = 2131820580;
        public static int appversion = 2131820581;
        public static int bg_zoom = 2131820582;
        public static int cancel = 2131820589;
        public static int ch_zoom = 2131820590;
        public static int change_the_opacity_of_eatch_layer = 2131820591;
        public static int charecter = 2131820595;
        public static int choose_charecter = 2131820596;
        public static int color = 2131820598;
        public static int corners = 2131820599;
        public static int create = 2131820600;
        public static int crop_clear_borders = 2131820601;
        public static int crops_borders_without_full_opacity = 2131820602;
        public static int custom_icon_mask = 2131820603;
        public static int delete_all = 2131820604;
        public static int delete_all_characters = 2131820605;
        public static int delete_all_icons = 2131820606;
        public static int delete_allbtn = 2131820607;
        public static int export_icons_zip = 2131820610;
        public static int exports_are_stored_in_downloads_s_dyn_icons = 2131820611;
        public static int get_apk = 2131820615;
        public static int go_back = 2131820616;
        public static int icon_back_zoom = 2131820618;
        public static int icon_background_tint = 2131820619;
        public static int icon_bg_blur = 2131820620;
        public static int icon_corners_roundness = 2131820622;
        public static int icon_pack_content = 2131820623;
        public static int icons_overlay_image = 2131820624;
        public static int icons_preview = 2131820625;
        public static int icons_resolution = 2131820626;
        public static int import_icons_zip = 2131820627;
        public static int import_info = 2131820628;
        public static int layers_opacity = 2131820630;
        public static int loading = 2131820631;
        public static int may_cause_lag = 2131820670;
        public static int no_preset_characters_order = 2131820733;
        public static int original_icon_tint = 2131820734;
        public static int overlay = 2131820735;
        public static int pack_charecters_settings = 2131820736;
        public static int randomize_order = 2131820742;
        public static int rate_app = 2131820743;
        public static int rate_apptxt = 2131820744;
        public static int rate_my_app = 2131820745;
        public static int re_generate = 2131820746;
        public static int reset = 2131820747;
        public static int restore_to_default = 2131820748;
        public static int samsung_squircle = 2131820749;
        public static int select_an_image = 2131820754;
        public static int set_the_output_png_files_resolution = 2131820755;
        public static int settings = 2131820756;
        public static int start = 2131820759;
        public static int theme_author = 2131820761;
        public static int theme_description = 2131820762;
        public static int theme_name = 2131820763;
        public static int tint_color = 2131820764;
        public static int tint_with_app_icon = 2131820765;
        public static int tint_with_char_icon = 2131820766;
        public static int use_app_icons_main_color_to_tint_it = 2131820767;
        public static int use_char_icons_main_color_to_app_icon = 2131820768;
        public static int use_squircle_shape_for_corners = 2131820769;
        public static int you_can_restore_default_icons_or_import_a_zip_file = 2131820770;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_なつSDynIcons = 2131886200;
        public static int Theme_なつSDynIcons = 2131886706;

        private style() {
        }
    }

    public static final class id {
        public static int BuildBTNsCont = 2131296259;
        public static int MainLay = 2131296263;
        public static int OpacityOptionsCont = 2131296265;
        public static int addExtraLayer = 2131296330;
        public static int addMask = 2131296331;
        public static int blockIMgEditEndOption = 2131296353;
        public static int blurnum = 2131296355;
        public static int chImgsBTN = 2131296371;
        public static int chosechar = 2131296377;
        public static int comfirmdeletecont = 2131296388;
        public static int copybtn = 2131296398;
        public static int cornersCont = 2131296399;
        public static int deleteallimgs = 2131296412;
        public static int expandTransOptions = 2131296450;
        public static int goback = 2131296474;
        public static int hexcolorinput = 2131296482;
        public static int hextcolortxt = 2131296483;
        public static int imageView = 2131296495;
        public static int image_recycler_view = 2131296496;
        public static int imageeditOptionsEndCont = 2131296497;
        public static int imageslayout = 2131296498;
        public static int img = 2131296499;
        public static int imgcon = 2131296500;
        public static int importexportcont = 2131296502;
        public static int item_image = 2131296510;
        public static int loadinganim = 2131296524;
        public static int loadinganim2 = 2131296525;
        public static int loadingblockactions = 2131296526;
        public static int mainAct = 2131296528;
        public static int msg = 2131296564;
        public static int numPA = 2131296608;
        public static int numPB = 2131296609;
        public static int numPC = 2131296610;
        public static int opacityAppIcon = 2131296614;
        public static int opacityBGColor = 2131296615;
        public static int opacityCharecter = 2131296616;
        public static int opacityOverlay = 2131296617;
        public static int openpackContentBTN = 2131296632;
        public static int optionsCon = 2131296633;
        public static int packcontentabscont = 2131296637;
        public static int recyclerView = 2131296659;
        public static int recyclerViewThemePalet = 2131296660;
        public static int regenerate = 2131296661;
        public static int resetIConsBTNVis = 2131296663;
        public static int resetIConsInvis = 2131296664;
        public static int reseticon = 2131296665;
        public static int resetimgs = 2131296666;
        public static int reso = 2131296667;
        public static int settingsBTN = 2131296700;
        public static int settingslayout = 2131296701;
        public static int startbtn = 2131296736;
        public static int statusBarView = 2131296739;
        public static int switchButtonCropTransBorder = 2131296745;
        public static int switchButtonRandom = 2131296746;
        public static int switchButtonSamsung = 2131296747;
        public static int switchButtonTintWithAppIcon = 2131296748;
        public static int switchButtonTintWithCharIcon = 2131296749;
        public static int topbar = 2131296787;
        public static int topbariconslocation = 2131296788;
        public static int zip_im_ex = 2131296822;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int dialog_image_picker = 2131492909;
        public static int grid_item = 2131492910;
        public static int images = 2131492911;
        public static int list_item = 2131492912;
        public static int settings = 2131492973;

        private layout() {
        }
    }

    public static final class drawable {
        public static int add_fill1_wght500_grad0_opsz48 = 2131230839;
        public static int addlayer = 2131230840;
        public static int addshape = 2131230841;
        public static int addtran = 2131230842;
        public static int back = 2131230845;
        public static int charactericon = 2131230854;
        public static int deleteall = 2131230855;
        public static int expand_down = 2131230861;
        public static int expand_up = 2131230862;
        public static int ic_launcher_background = 2131230867;
        public static int ic_launcher_foreground = 2131230868;
        public static int ic_launcher_new = 2131230869;
        public static int ico = 2131230878;
        public static int iconewbg_min1 = 2131230879;
        public static int iconnew_mini1 = 2131230880;
        public static int info_700 = 2131230881;
        public static int itembg = 2131230882;
        public static int loadfile = 2131230883;
        public static int mask_192 = 2131230895;
        public static int mask_192x2 = 2131230896;
        public static int open_in_new_fill0_wght700_grad200_opsz24 = 2131230957;
        public static int ratestars = 2131230958;
        public static int removethis = 2131230959;
        public static int resetimgs = 2131230960;
        public static int restart_alt_fill0_wght500_grad0_opsz40 = 2131230961;
        public static int rv_bg = 2131230962;
        public static int samsung_squircle = 2131230963;
        public static int savefile = 2131230964;
        public static int settings_fill1_wght500_grad0_opsz48 = 2131230965;
        public static int shadow_add_fill1_wght500_grad0_opsz48 = 2131230966;
        public static int sq_1024 = 2131230967;
        public static int sq_1024_min = 2131230968;
        public static int sq_512 = 2131230969;
        public static int sq_512_min = 2131230970;
        public static int sq_devina_svg_1704308609 = 2131230971;
        public static int sq_orig = 2131230972;
        public static int tran = 2131230976;
        public static int transfull = 2131230977;
        public static int window_background = 2131230978;
        public static int window_background_light = 2131230979;
        public static int zipfilled = 2131230980;
        public static int zipico = 2131230981;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class menu {
        public static int popup_menu = 2131623936;

        private menu() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132017152;
        public static int my_icon_pack_theme = 2132017153;

        private xml() {
        }
    }

    public static final class array {
        public static int numbers_array = 2130903040;
        public static int resol_array = 2130903041;

        private array() {
        }
    }
}
