/*
 * Holds a flat table of named int constants and nothing else: no methods, no state that changes,
 * and no logic. Each field is public, static, final and set from an int literal, so any code that
 * names one gets a fixed number and can pass it wherever such an id is expected. Read in the order
 * declared, names run in alphabetical order and values strictly increase, so the two orders agree.
 * The values are not consecutive everywhere, so a maintainer cannot compute one id from another by
 * adding an offset across the whole table.
 */
package app.countrypicker;

/**
 * Being final stops subclassing, but with no constructor declared the compiler still supplies a
 * public no-argument one, so instances can be created even though they would carry no instance
 * data. Because every field is a compile-time constant, the Java compiler copies each value into
 * the class files of code that reads it, so changing a number here only reaches callers after they
 * are recompiled too.
 */
public final class DrawableIds {
    /**
     * From this first entry to the last, values span 2131231711 minus 2131230784, which is 927,
     * while far fewer names are declared, so many values in that range have no name here. Each
     * value is well below Integer.MAX_VALUE, so all are positive and fit an int without overflow.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230784;
    public static final int abc_action_bar_item_background_material = 2131230785;
    public static final int abc_btn_borderless_material = 2131230786;
    public static final int abc_btn_check_material = 2131230787;
    public static final int abc_btn_check_material_anim = 2131230788;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230789;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230790;
    public static final int abc_btn_colored_material = 2131230791;
    public static final int abc_btn_default_mtrl_shape = 2131230792;
    public static final int abc_btn_radio_material = 2131230793;
    public static final int abc_btn_radio_material_anim = 2131230794;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230795;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230796;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230797;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230798;
    public static final int abc_cab_background_internal_bg = 2131230799;
    public static final int abc_cab_background_top_material = 2131230800;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230801;
    public static final int abc_control_background_material = 2131230802;
    public static final int abc_dialog_material_background = 2131230803;
    public static final int abc_edit_text_material = 2131230804;
    public static final int abc_ic_ab_back_material = 2131230805;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230806;
    public static final int abc_ic_clear_material = 2131230807;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230808;
    public static final int abc_ic_go_search_api_material = 2131230809;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230810;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230811;
    public static final int abc_ic_menu_overflow_material = 2131230812;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230813;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230814;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230815;
    public static final int abc_ic_search_api_material = 2131230816;
    public static final int abc_ic_voice_search_api_material = 2131230817;
    public static final int abc_item_background_holo_dark = 2131230818;
    public static final int abc_item_background_holo_light = 2131230819;
    public static final int abc_list_divider_material = 2131230820;
    public static final int abc_list_divider_mtrl_alpha = 2131230821;
    public static final int abc_list_focused_holo = 2131230822;
    public static final int abc_list_longpressed_holo = 2131230823;
    public static final int abc_list_pressed_holo_dark = 2131230824;
    public static final int abc_list_pressed_holo_light = 2131230825;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230826;
    public static final int abc_list_selector_background_transition_holo_light = 2131230827;
    public static final int abc_list_selector_disabled_holo_dark = 2131230828;
    public static final int abc_list_selector_disabled_holo_light = 2131230829;
    public static final int abc_list_selector_holo_dark = 2131230830;
    public static final int abc_list_selector_holo_light = 2131230831;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230832;
    public static final int abc_popup_background_mtrl_mult = 2131230833;
    public static final int abc_ratingbar_indicator_material = 2131230834;
    public static final int abc_ratingbar_material = 2131230835;
    public static final int abc_ratingbar_small_material = 2131230836;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230837;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230838;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230839;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230840;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230841;
    public static final int abc_seekbar_thumb_material = 2131230842;
    public static final int abc_seekbar_tick_mark_material = 2131230843;
    public static final int abc_seekbar_track_material = 2131230844;
    public static final int abc_spinner_mtrl_am_alpha = 2131230845;
    public static final int abc_spinner_textfield_background_material = 2131230846;
    /**
     * The sequence skips here: the entry above holds 2131230846 and this one 2131230849, so the
     * two values between them are not declared in this class and code must not assume that adding
     * one to a value yields another named entry.
     */
    public static final int abc_switch_thumb_material = 2131230849;
    public static final int abc_switch_track_mtrl_alpha = 2131230850;
    public static final int abc_tab_indicator_material = 2131230851;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230852;
    public static final int abc_text_cursor_material = 2131230853;
    /**
     * Another skip: 2131230853 above, 2131230857 here, leaving three values unnamed, while the
     * five text field entries from here on are consecutive again.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230857;
    public static final int abc_textfield_default_mtrl_alpha = 2131230858;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_material = 2131230861;
    public static final int abc_vector_test = 2131230862;
    /**
     * Between the entry above at 2131230862 and this one at 2131230878 sit fifteen values with no
     * name here; the four entries starting here run 2131230878 to 2131230881 without a break.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230878;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230879;
    public static final int btn_checkbox_unchecked_mtrl = 2131230880;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230881;
    /**
     * The four entries from here run 2131230884 to 2131230887 in step with their names, after a
     * skip of two values from the block above.
     */
    public static final int btn_radio_off_mtrl = 2131230884;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230885;
    public static final int btn_radio_on_mtrl = 2131230886;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230887;
    /**
     * This entry stands alone between gaps: three values before it and seventeen after it
     * (2131230892 to 2131230908) are not named here.
     */
    public static final int ccp_ic_arrow_drop_down = 2131230891;
    /**
     * These two entries are consecutive and lead straight into the long block of flag names that
     * follows, with no value skipped at the join.
     */
    public static final int fastscroll__default_bubble = 2131230909;
    public static final int fastscroll__default_handle = 2131230910;
    /**
     * From here to the last flag name, 247 names take the 247 values 2131230911 through 2131231157
     * with none skipped, so within this block a name's value equals 2131230911 plus its position
     * counted from zero; for example the fourth name, two places below this one plus one, gets
     * 2131230914. Inserting or removing a name inside the block would break that link unless every
     * later value moved with it.
     */
    public static final int flag_afghanistan = 2131230911;
    public static final int flag_aland = 2131230912;
    public static final int flag_albania = 2131230913;
    public static final int flag_algeria = 2131230914;
    public static final int flag_american_samoa = 2131230915;
    public static final int flag_andorra = 2131230916;
    public static final int flag_angola = 2131230917;
    public static final int flag_anguilla = 2131230918;
    public static final int flag_antarctica = 2131230919;
    public static final int flag_antigua_and_barbuda = 2131230920;
    public static final int flag_argentina = 2131230921;
    public static final int flag_armenia = 2131230922;
    public static final int flag_aruba = 2131230923;
    public static final int flag_australia = 2131230924;
    public static final int flag_austria = 2131230925;
    public static final int flag_azerbaijan = 2131230926;
    public static final int flag_bahamas = 2131230927;
    public static final int flag_bahrain = 2131230928;
    public static final int flag_bangladesh = 2131230929;
    public static final int flag_barbados = 2131230930;
    public static final int flag_belarus = 2131230931;
    public static final int flag_belgium = 2131230932;
    public static final int flag_belize = 2131230933;
    public static final int flag_benin = 2131230934;
    public static final int flag_bermuda = 2131230935;
    public static final int flag_bhutan = 2131230936;
    public static final int flag_bolivia = 2131230937;
    public static final int flag_bosnia = 2131230938;
    public static final int flag_botswana = 2131230939;
    public static final int flag_brazil = 2131230940;
    public static final int flag_british_indian_ocean_territory = 2131230941;
    public static final int flag_british_virgin_islands = 2131230942;
    public static final int flag_brunei = 2131230943;
    public static final int flag_bulgaria = 2131230944;
    public static final int flag_burkina_faso = 2131230945;
    public static final int flag_burundi = 2131230946;
    public static final int flag_cambodia = 2131230947;
    public static final int flag_cameroon = 2131230948;
    public static final int flag_canada = 2131230949;
    public static final int flag_cape_verde = 2131230950;
    public static final int flag_cayman_islands = 2131230951;
    public static final int flag_central_african_republic = 2131230952;
    public static final int flag_chad = 2131230953;
    public static final int flag_chile = 2131230954;
    public static final int flag_china = 2131230955;
    public static final int flag_christmas_island = 2131230956;
    public static final int flag_cocos = 2131230957;
    public static final int flag_colombia = 2131230958;
    public static final int flag_comoros = 2131230959;
    public static final int flag_cook_islands = 2131230960;
    public static final int flag_costa_rica = 2131230961;
    public static final int flag_cote_divoire = 2131230962;
    public static final int flag_croatia = 2131230963;
    public static final int flag_cuba = 2131230964;
    public static final int flag_curacao = 2131230965;
    public static final int flag_cyprus = 2131230966;
    public static final int flag_czech_republic = 2131230967;
    public static final int flag_democratic_republic_of_the_congo = 2131230968;
    public static final int flag_denmark = 2131230969;
    public static final int flag_djibouti = 2131230970;
    public static final int flag_dominica = 2131230971;
    public static final int flag_dominican_republic = 2131230972;
    public static final int flag_ecuador = 2131230973;
    public static final int flag_egypt = 2131230974;
    public static final int flag_el_salvador = 2131230975;
    public static final int flag_equatorial_guinea = 2131230976;
    public static final int flag_eritrea = 2131230977;
    public static final int flag_estonia = 2131230978;
    public static final int flag_ethiopia = 2131230979;
    public static final int flag_falkland_islands = 2131230980;
    public static final int flag_faroe_islands = 2131230981;
    public static final int flag_fiji = 2131230982;
    public static final int flag_finland = 2131230983;
    public static final int flag_france = 2131230984;
    public static final int flag_french_polynesia = 2131230985;
    public static final int flag_gabon = 2131230986;
    public static final int flag_gambia = 2131230987;
    public static final int flag_georgia = 2131230988;
    public static final int flag_germany = 2131230989;
    public static final int flag_ghana = 2131230990;
    public static final int flag_gibraltar = 2131230991;
    public static final int flag_greece = 2131230992;
    public static final int flag_greenland = 2131230993;
    public static final int flag_grenada = 2131230994;
    public static final int flag_guadeloupe = 2131230995;
    public static final int flag_guam = 2131230996;
    public static final int flag_guatemala = 2131230997;
    public static final int flag_guernsey = 2131230998;
    public static final int flag_guinea = 2131230999;
    public static final int flag_guinea_bissau = 2131231000;
    public static final int flag_guyana = 2131231001;
    public static final int flag_guyane = 2131231002;
    public static final int flag_haiti = 2131231003;
    public static final int flag_honduras = 2131231004;
    public static final int flag_hong_kong = 2131231005;
    public static final int flag_hungary = 2131231006;
    public static final int flag_iceland = 2131231007;
    public static final int flag_india = 2131231008;
    public static final int flag_indonesia = 2131231009;
    public static final int flag_iran = 2131231010;
    public static final int flag_iraq = 2131231011;
    /**
     * This entry keeps its own value one above the name before it, so both names on these two
     * lines remain distinct constants even though one name extends the other.
     */
    public static final int flag_iraq_new = 2131231012;
    public static final int flag_ireland = 2131231013;
    public static final int flag_isleof_man = 2131231014;
    public static final int flag_israel = 2131231015;
    public static final int flag_italy = 2131231016;
    public static final int flag_jamaica = 2131231017;
    public static final int flag_japan = 2131231018;
    public static final int flag_jersey = 2131231019;
    public static final int flag_jordan = 2131231020;
    public static final int flag_kazakhstan = 2131231021;
    public static final int flag_kenya = 2131231022;
    public static final int flag_kiribati = 2131231023;
    public static final int flag_kosovo = 2131231024;
    public static final int flag_kuwait = 2131231025;
    public static final int flag_kyrgyzstan = 2131231026;
    public static final int flag_laos = 2131231027;
    public static final int flag_latvia = 2131231028;
    public static final int flag_lebanon = 2131231029;
    public static final int flag_lesotho = 2131231030;
    public static final int flag_liberia = 2131231031;
    public static final int flag_libya = 2131231032;
    public static final int flag_liechtenstein = 2131231033;
    public static final int flag_lithuania = 2131231034;
    public static final int flag_luxembourg = 2131231035;
    public static final int flag_macao = 2131231036;
    public static final int flag_macedonia = 2131231037;
    public static final int flag_madagascar = 2131231038;
    public static final int flag_malawi = 2131231039;
    public static final int flag_malaysia = 2131231040;
    public static final int flag_maldives = 2131231041;
    public static final int flag_mali = 2131231042;
    public static final int flag_malta = 2131231043;
    public static final int flag_marshall_islands = 2131231044;
    public static final int flag_martinique = 2131231045;
    public static final int flag_mauritania = 2131231046;
    public static final int flag_mauritius = 2131231047;
    public static final int flag_mexico = 2131231048;
    public static final int flag_micronesia = 2131231049;
    public static final int flag_moldova = 2131231050;
    public static final int flag_monaco = 2131231051;
    public static final int flag_mongolia = 2131231052;
    public static final int flag_montserrat = 2131231053;
    public static final int flag_morocco = 2131231054;
    public static final int flag_mozambique = 2131231055;
    public static final int flag_myanmar = 2131231056;
    public static final int flag_namibia = 2131231057;
    public static final int flag_nauru = 2131231058;
    public static final int flag_nepal = 2131231059;
    public static final int flag_netherlands = 2131231060;
    public static final int flag_netherlands_antilles = 2131231061;
    public static final int flag_new_caledonia = 2131231062;
    public static final int flag_new_zealand = 2131231063;
    public static final int flag_nicaragua = 2131231064;
    public static final int flag_niger = 2131231065;
    public static final int flag_nigeria = 2131231066;
    public static final int flag_niue = 2131231067;
    public static final int flag_norfolk_island = 2131231068;
    public static final int flag_north_korea = 2131231069;
    public static final int flag_northern_mariana_islands = 2131231070;
    public static final int flag_norway = 2131231071;
    public static final int flag_of_montenegro = 2131231072;
    public static final int flag_oman = 2131231073;
    public static final int flag_pakistan = 2131231074;
    public static final int flag_palau = 2131231075;
    public static final int flag_palestine = 2131231076;
    public static final int flag_panama = 2131231077;
    public static final int flag_papua_new_guinea = 2131231078;
    public static final int flag_paraguay = 2131231079;
    public static final int flag_peru = 2131231080;
    public static final int flag_philippines = 2131231081;
    public static final int flag_pitcairn_islands = 2131231082;
    public static final int flag_poland = 2131231083;
    public static final int flag_portugal = 2131231084;
    public static final int flag_puerto_rico = 2131231085;
    public static final int flag_qatar = 2131231086;
    public static final int flag_republic_of_the_congo = 2131231087;
    public static final int flag_romania = 2131231088;
    public static final int flag_russian_federation = 2131231089;
    public static final int flag_rwanda = 2131231090;
    public static final int flag_saint_barthelemy = 2131231091;
    public static final int flag_saint_helena = 2131231092;
    public static final int flag_saint_kitts_and_nevis = 2131231093;
    public static final int flag_saint_lucia = 2131231094;
    public static final int flag_saint_martin = 2131231095;
    public static final int flag_saint_pierre = 2131231096;
    public static final int flag_saint_vicent_and_the_grenadines = 2131231097;
    public static final int flag_samoa = 2131231098;
    public static final int flag_san_marino = 2131231099;
    public static final int flag_sao_tome_and_principe = 2131231100;
    public static final int flag_saudi_arabia = 2131231101;
    public static final int flag_senegal = 2131231102;
    public static final int flag_serbia = 2131231103;
    public static final int flag_serbia_and_montenegro = 2131231104;
    public static final int flag_seychelles = 2131231105;
    public static final int flag_sierra_leone = 2131231106;
    public static final int flag_singapore = 2131231107;
    public static final int flag_sint_maarten = 2131231108;
    public static final int flag_slovakia = 2131231109;
    public static final int flag_slovenia = 2131231110;
    public static final int flag_soloman_islands = 2131231111;
    public static final int flag_somalia = 2131231112;
    public static final int flag_south_africa = 2131231113;
    public static final int flag_south_georgia = 2131231114;
    public static final int flag_south_korea = 2131231115;
    public static final int flag_south_sudan = 2131231116;
    public static final int flag_soviet_union = 2131231117;
    public static final int flag_spain = 2131231118;
    public static final int flag_sri_lanka = 2131231119;
    public static final int flag_sudan = 2131231120;
    public static final int flag_suriname = 2131231121;
    public static final int flag_swaziland = 2131231122;
    public static final int flag_sweden = 2131231123;
    public static final int flag_switzerland = 2131231124;
    public static final int flag_syria = 2131231125;
    public static final int flag_taiwan = 2131231126;
    public static final int flag_tajikistan = 2131231127;
    public static final int flag_tanzania = 2131231128;
    public static final int flag_thailand = 2131231129;
    public static final int flag_tibet = 2131231130;
    public static final int flag_timor_leste = 2131231131;
    public static final int flag_togo = 2131231132;
    public static final int flag_tokelau = 2131231133;
    public static final int flag_tonga = 2131231134;
    /**
     * This entry sits inside the block purely by alphabetical order and takes the next value in
     * the run like its neighbours, so it does not break the consecutive numbering of the block.
     */
    public static final int flag_transparent = 2131231135;
    public static final int flag_trinidad_and_tobago = 2131231136;
    public static final int flag_tunisia = 2131231137;
    public static final int flag_turkey = 2131231138;
    public static final int flag_turkmenistan = 2131231139;
    public static final int flag_turks_and_caicos_islands = 2131231140;
    public static final int flag_tuvalu = 2131231141;
    public static final int flag_uae = 2131231142;
    public static final int flag_uganda = 2131231143;
    public static final int flag_ukraine = 2131231144;
    public static final int flag_united_kingdom = 2131231145;
    public static final int flag_united_states_of_america = 2131231146;
    public static final int flag_uruguay = 2131231147;
    public static final int flag_us_virgin_islands = 2131231148;
    public static final int flag_uzbekistan = 2131231149;
    public static final int flag_vanuatu = 2131231150;
    public static final int flag_vatican_city = 2131231151;
    public static final int flag_venezuela = 2131231152;
    public static final int flag_vietnam = 2131231153;
    public static final int flag_wallis_and_futuna = 2131231154;
    public static final int flag_yemen = 2131231155;
    public static final int flag_zambia = 2131231156;
    /**
     * Last of the consecutive block; the next declared value, 2131231167, is ten above this one.
     */
    public static final int flag_zimbabwe = 2131231157;
    /**
     * The two entries here are far apart in value: 2131231167 and 2131231185, with seventeen
     * values between them not named in this class.
     */
    public static final int ic_backspace_black_24dp = 2131231167;
    public static final int ic_clear_black_24dp = 2131231185;
    /**
     * The entries from here increase one at a time up to 2131231302, after a jump of 110 from the
     * value above.
     */
    public static final int notification_action_background = 2131231295;
    public static final int notification_bg = 2131231296;
    public static final int notification_bg_low = 2131231297;
    public static final int notification_bg_low_normal = 2131231298;
    public static final int notification_bg_low_pressed = 2131231299;
    public static final int notification_bg_normal = 2131231300;
    public static final int notification_bg_normal_pressed = 2131231301;
    public static final int notification_icon_background = 2131231302;
    /**
     * A single value, 2131231303, is skipped before this entry, after which the remaining four
     * notification-prefixed names run on consecutively to 2131231307.
     */
    public static final int notification_template_icon_bg = 2131231304;
    public static final int notification_template_icon_low_bg = 2131231305;
    public static final int notification_tile_bg = 2131231306;
    public static final int notify_panel_notification_icon_bg = 2131231307;
    /**
     * The final pair jumps 403 above the entry before it and is consecutive, ending the table at
     * 2131231711, the largest value declared here.
     */
    public static final int tooltip_frame_dark = 2131231710;
    public static final int tooltip_frame_light = 2131231711;
}
