/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance fields,
 * no state that changes at run time. Each member is public static final with a literal
 * initializer, so every member is a compile-time constant. The compiler copies such a value into
 * any class that reads it, and a class compiled against an old value keeps it until that class is
 * rebuilt. Callers read the values by name, for example StringResources.cash, and may use them
 * where Java requires constants, such as switch case labels. The values rise strictly in
 * declaration order, from 2132017152 up to 2132018536, so no two constants share a value.
 */
package app.pos.resources;

/**
 * The class is final and every member is static, so it is used only as a namespace: code reaches a
 * value through the class name, and no subclass can redeclare or hide these fields. All values lie
 * below Integer.MAX_VALUE (2147483647) and are positive. Because each constant is greater than the
 * one before it, a switch over an int can list any of them as case labels without a
 * duplicate-label compile error. A new constant whose value matched an existing one would break
 * that.
 */
public final class StringResources {
  /**
   * Lowest value in the class. The seven ComandiError constants hold the consecutive values
   * 2132017152 through 2132017158. Their names begin with an upper-case 'C', code unit 67, which
   * precedes the lower-case 'a' of the abc_ names, code unit 97. That fits their place ahead of
   * every lower-case name.
   */
  public static final int ComandiErrorCommunicationTimeout = 2132017152;

  public static final int ComandiErrorOrderClosed = 2132017153;

  public static final int ComandiErrorOrderInPayment = 2132017154;

  public static final int ComandiErrorOrderInvalid = 2132017155;

  public static final int ComandiErrorOrderNotFound = 2132017156;

  public static final int ComandiErrorOrderPaid = 2132017157;

  public static final int ComandiErrorSavingOrder = 2132017158;

  /**
   * The abc_ run picks up at 2132017159, directly after ComandiErrorSavingOrder at 2132017158. It
   * continues without a gap through abc_toolbar_collapse_description at 2132017185, which makes 27
   * consecutive values for 27 constants.
   */
  public static final int abc_action_bar_home_description = 2132017159;

  public static final int abc_action_bar_up_description = 2132017160;

  public static final int abc_action_menu_overflow_description = 2132017161;

  public static final int abc_action_mode_done = 2132017162;

  public static final int abc_activity_chooser_view_see_all = 2132017163;

  public static final int abc_activitychooserview_choose_application = 2132017164;

  public static final int abc_capital_off = 2132017165;

  public static final int abc_capital_on = 2132017166;

  public static final int abc_menu_alt_shortcut_label = 2132017167;

  public static final int abc_menu_ctrl_shortcut_label = 2132017168;

  public static final int abc_menu_delete_shortcut_label = 2132017169;

  public static final int abc_menu_enter_shortcut_label = 2132017170;

  public static final int abc_menu_function_shortcut_label = 2132017171;

  public static final int abc_menu_meta_shortcut_label = 2132017172;

  public static final int abc_menu_shift_shortcut_label = 2132017173;

  public static final int abc_menu_space_shortcut_label = 2132017174;

  public static final int abc_menu_sym_shortcut_label = 2132017175;

  public static final int abc_prepend_shortcut_label = 2132017176;

  public static final int abc_search_hint = 2132017177;

  public static final int abc_searchview_description_clear = 2132017178;

  public static final int abc_searchview_description_query = 2132017179;

  public static final int abc_searchview_description_search = 2132017180;

  public static final int abc_searchview_description_submit = 2132017181;

  public static final int abc_searchview_description_voice = 2132017182;

  public static final int abc_shareactionprovider_share_with = 2132017183;

  public static final int abc_shareactionprovider_share_with_application = 2132017184;

  public static final int abc_toolbar_collapse_description = 2132017185;

  /**
   * The value jumps from 2132017185 to 2132017192 here. No constant in this class holds 2132017186
   * through 2132017191, so range checks or lookups built over these constants must not assume the
   * values are contiguous.
   */
  public static final int amount = 2132017192;

  public static final int applied_campaign = 2132017197;

  public static final int applied_promo = 2132017198;

  public static final int authentication_account_type = 2132017199;

  public static final int bank_check = 2132017201;

  public static final int bank_transfer = 2132017202;

  public static final int bill_item_header_totale = 2132017206;

  /**
   * The seven call_notification constants run from 2132017221 to 2132017227 without a gap. The
   * next constant, cash, takes 2132017228, so this group and the cash group form one unbroken
   * stretch of values.
   */
  public static final int call_notification_answer_action = 2132017221;

  public static final int call_notification_answer_video_action = 2132017222;

  public static final int call_notification_decline_action = 2132017223;

  public static final int call_notification_hang_up_action = 2132017224;

  public static final int call_notification_incoming_text = 2132017225;

  public static final int call_notification_ongoing_text = 2132017226;

  public static final int call_notification_screening_text = 2132017227;

  public static final int cash = 2132017228;

  /**
   * cashInfinity names are in camel case, unlike their snake-case neighbours. They hold 2132017229
   * through 2132017241 and sit between cash at 2132017228 and cash_card at 2132017242. Comparing
   * cash followed by 'I' (code unit 73) with cash followed by '_' (code unit 95) gives the same
   * order as the values.
   */
  public static final int cashInfinityBankNoteDispensable = 2132017229;

  public static final int cashInfinityCashChange = 2132017230;

  public static final int cashInfinityCashChangeDelivered = 2132017231;

  public static final int cashInfinityCashChangeMissed = 2132017232;

  public static final int cashInfinityCashDispensable = 2132017233;

  public static final int cashInfinityCashTot = 2132017234;

  public static final int cashInfinityCashTotTitle = 2132017235;

  public static final int cashInfinityCoinDispensable = 2132017236;

  public static final int cashInfinityCollectBankNote = 2132017237;

  public static final int cashInfinityCollectCoin = 2132017238;

  public static final int cashInfinityCollectCoinLevels = 2132017239;

  public static final int cashInfinityEventDispensedChangeInconsistencyAlert = 2132017240;

  public static final int cashInfinityPrintInventory = 2132017241;

  public static final int cash_card = 2132017242;

  public static final int cash_flow_reason_internal_use = 2132017243;

  public static final int cash_flow_reason_payout = 2132017244;

  public static final int cash_flow_reason_supplier_payment = 2132017245;

  public static final int cash_flow_reason_supply = 2132017246;

  public static final int cash_flow_reason_theft = 2132017247;

  public static final int cash_flow_reason_withdrawal = 2132017248;

  /**
   * The cassanova_ constants are ints like every other member here, 2132017252 and 2132017253.
   * Code that reads them gets these numbers, not any text. The same holds for every other constant
   * whose name ends in address, key or id.
   */
  public static final int cassanova_e_printer_server_address = 2132017252;

  public static final int cassanova_server_address = 2132017253;

  public static final int cerved_server = 2132017257;

  public static final int change = 2132017258;

  /**
   * comandi_OrderCourse (2132017266) and comandi_order_course (2132017279) are distinct
   * identifiers, because Java identifiers are case-sensitive, and they hold different values.
   * Changing the case of either name refers to the other field, or to none, and silently changes
   * which value a caller gets.
   */
  public static final int comandi_OrderCourse = 2132017266;

  public static final int comandi_OrderPieces = 2132017267;

  public static final int comandi_OrderPiecesNegative = 2132017268;

  public static final int comandi_OrderTable = 2132017269;

  public static final int comandi_StartCourse = 2132017270;

  public static final int comandi_WaitCourse = 2132017271;

  public static final int comandi_busy_table = 2132017272;

  public static final int comandi_free_table = 2132017273;

  public static final int comandi_in_payment_table = 2132017274;

  public static final int comandi_in_service_table = 2132017275;

  public static final int comandi_move_order_print = 2132017276;

  public static final int comandi_move_order_print_first = 2132017277;

  public static final int comandi_move_order_to_print = 2132017278;

  /**
   * The lower-case twin of comandi_OrderCourse. It lies 13 values above it, after the other
   * comandi_ constants whose names start with a lower-case letter between 'b' and 'o'.
   */
  public static final int comandi_order_course = 2132017279;

  public static final int comandi_paid_table = 2132017280;

  public static final int comandi_reprint = 2132017281;

  public static final int comandi_waiting_for_bill_table = 2132017282;

  public static final int comandi_waiting_table = 2132017283;

  /**
   * Jump from comandi_waiting_table at 2132017283 to 2132017326. No constant in this class holds
   * the 42 values in between.
   */
  public static final int confirm_dialog_msg_print_invoice = 2132017326;

  public static final int credit_card = 2132017327;

  public static final int credit_note = 2132017328;

  public static final int credit_note_document = 2132017329;

  public static final int custom_payment = 2132017331;

  public static final int daily_report = 2132017334;

  public static final int deferred = 2132017337;

  public static final int delivery_mode_delivery = 2132017339;

  public static final int delivery_mode_other = 2132017340;

  public static final int delivery_mode_pick_up = 2132017341;

  public static final int delivery_mode_table = 2132017342;

  public static final int department_sales_type = 2132017346;

  public static final int department_sales_type_goods = 2132017347;

  public static final int department_sales_type_services = 2132017348;

  public static final int device_id = 2132017355;

  public static final int dialog_bill_item_refund = 2132017356;

  public static final int dialog_device_block = 2132017358;

  public static final int dialog_invalid_bill_item_price = 2132017361;

  public static final int dialog_license_expired = 2132017366;

  public static final int dialog_license_expired_activation_required = 2132017367;

  public static final int dialog_license_is_goint_to_expire = 2132017368;

  public static final int dialog_payment_ereceipt_choose_type = 2132017369;

  public static final int dialog_payment_ereceipt_email = 2132017370;

  public static final int dialog_payment_ereceipt_type = 2132017371;

  public static final int dialog_print_invoice_customer_address_error_msg = 2132017372;

  public static final int dialog_print_invoice_customer_district_error_msg = 2132017373;

  public static final int dialog_print_invoice_customer_vat_number_or_tax_code_error_msg = 2132017374;

  public static final int dialog_print_invoice_organization_district_error_msg = 2132017375;

  public static final int dialog_print_invoice_organization_einvoice_error_msg = 2132017376;

  public static final int dialog_printer_e_receipt_settings_title = 2132017377;

  public static final int dialog_select_suffix_prefix_new_numbering = 2132017378;

  public static final int discount_customer = 2132017379;

  public static final int discount_fidelity_circuit = 2132017380;

  public static final int discount_organization = 2132017381;

  public static final int discount_percentage_variation = 2132017382;

  public static final int discount_variation = 2132017383;

  public static final int document_numbering_prefix = 2132017385;

  public static final int document_numbering_suffix = 2132017386;

  public static final int document_order_creation_value_unlimited = 2132017387;

  public static final int document_order_filter_all = 2132017388;

  public static final int document_order_filter_all_orders = 2132017389;

  public static final int document_order_filter_dialog_title = 2132017390;

  public static final int document_order_filter_payment_already_paid = 2132017391;

  public static final int document_order_filter_payment_on_delivery = 2132017392;

  public static final int document_order_filter_time_select_day = 2132017393;

  public static final int document_order_filter_time_today = 2132017394;

  public static final int document_order_filter_time_tomorrow = 2132017395;

  public static final int document_order_other_actions_dialog_title = 2132017396;

  public static final int document_order_reject_dialog_edit_text = 2132017397;

  public static final int document_order_reject_dialog_label = 2132017398;

  public static final int document_order_reject_dialog_label_button_reject = 2132017399;

  public static final int document_order_reject_dialog_title = 2132017400;

  public static final int document_order_setting_cancel_order = 2132017401;

  public static final int document_order_setting_confirm_text_cancel_table = 2132017402;

  public static final int document_order_setting_dialog_confirm_title = 2132017403;

  public static final int document_order_setting_dialog_title = 2132017404;

  public static final int document_order_setting_move_to_table = 2132017405;

  public static final int document_order_setting_print_pre_bill = 2132017406;

  public static final int document_order_setting_re_print_order_ticket = 2132017407;

  public static final int document_orders_delivery_channel = 2132017408;

  public static final int document_orders_detail_due_date = 2132017409;

  public static final int document_orders_detail_shipping_address = 2132017410;

  public static final int document_orders_details_notpaid = 2132017411;

  public static final int document_orders_details_paid = 2132017412;

  public static final int document_orders_details_prepaid = 2132017413;

  /**
   * drawer_model_glory_ci_10 (2132017429) comes before drawer_model_glory_ci_5 (2132017430). The
   * order follows the characters of the name, and '1' precedes '5', not the numeric size of the
   * suffix. So these values cannot be used to rank the models by their suffixes.
   */
  public static final int drawer_model_glory_ci_10 = 2132017429;

  public static final int drawer_model_glory_ci_5 = 2132017430;

  public static final int drawer_payment_change = 2132017431;

  public static final int drawer_payment_inserted = 2132017435;

  public static final int drawer_payment_missing_change = 2132017436;

  public static final int drawer_payment_paid = 2132017437;

  public static final int drawer_withdrawal_failure = 2132017438;

  public static final int drawer_withdrawal_failure_amount = 2132017439;

  public static final int e_invoice_status_failure = 2132017441;

  public static final int e_invoice_status_in_progress = 2132017442;

  public static final int e_invoice_status_success = 2132017443;

  public static final int eat_in = 2132017444;

  /**
   * error_556_debit_card_buy_limit takes 2132017446 and error_empty_value takes 2132017448. The
   * name starting with a digit after error_ sits first, matching digit code units being lower than
   * letters. No constant in this class holds 2132017447.
   */
  public static final int error_556_debit_card_buy_limit = 2132017446;

  public static final int error_empty_value = 2132017448;

  /**
   * The twelve error_http_ constants hold 2132017450 through 2132017461 in a run of consecutive
   * values. Their relative order follows their names, so error_http_ok sits between not_found and
   * service_unreachable. Their values do not rise with any status they name.
   */
  public static final int error_http_bad_method = 2132017450;

  public static final int error_http_bad_request = 2132017451;

  public static final int error_http_conflict = 2132017452;

  public static final int error_http_forbidden = 2132017453;

  public static final int error_http_gateway_timeout = 2132017454;

  public static final int error_http_gone = 2132017455;

  public static final int error_http_internal_error = 2132017456;

  public static final int error_http_no_content = 2132017457;

  public static final int error_http_not_found = 2132017458;

  public static final int error_http_ok = 2132017459;

  public static final int error_http_service_unreachable = 2132017460;

  public static final int error_http_unauthorized = 2132017461;

  public static final int external_workflow_status_accepted = 2132017464;

  public static final int external_workflow_status_canceled = 2132017465;

  public static final int external_workflow_status_completed = 2132017466;

  public static final int external_workflow_status_delivering = 2132017467;

  public static final int external_workflow_status_processing = 2132017468;

  public static final int external_workflow_status_ready = 2132017469;

  public static final int external_workflow_status_rejected = 2132017470;

  public static final int external_workflow_status_requested = 2132017471;

  public static final int external_workflow_status_shipped = 2132017472;

  public static final int external_workflow_status_shipping = 2132017473;

  /**
   * The double underscore after fidelity makes fidelity__card_customer_anonymous the lowest of the
   * fidelity constants at 2132017476, one below fidelity_customer_birthday at 2132017477.
   */
  public static final int fidelity__card_customer_anonymous = 2132017476;

  public static final int fidelity_customer_birthday = 2132017477;

  public static final int fidelity_customer_card_number = 2132017478;

  public static final int fidelity_customer_identifier_circuit = 2132017479;

  public static final int fidelity_customer_loyalty_device = 2132017480;

  public static final int fidelity_customer_name = 2132017481;

  public static final int fidelity_customer_recharge = 2132017482;

  public static final int fidelity_customer_sex = 2132017483;

  public static final int fidelity_customer_street = 2132017484;

  public static final int fidelity_customer_username = 2132017485;

  public static final int fidelity_dashboard_other_balances = 2132017486;

  public static final int fidelity_prepaid_dialog_loyalty = 2132017488;

  public static final int fidelitycard = 2132017489;

  public static final int gainsight_api_key = 2132017494;

  /**
   * The id_error constants hold 21 consecutive values, 2132017497 to 2132017517, though their
   * numeric suffixes skip 201 and 214. The order follows the name text: id_error_10 at 2132017497,
   * id_error_2 at 2132017498, id_error_200 at 2132017499, and id_error_5 last at 2132017517.
   * Mapping a suffix to a constant therefore needs an explicit lookup, not arithmetic on the
   * value.
   */
  public static final int id_error_10 = 2132017497;

  public static final int id_error_2 = 2132017498;

  public static final int id_error_200 = 2132017499;

  public static final int id_error_202 = 2132017500;

  public static final int id_error_203 = 2132017501;

  public static final int id_error_204 = 2132017502;

  public static final int id_error_205 = 2132017503;

  public static final int id_error_206 = 2132017504;

  public static final int id_error_207 = 2132017505;

  public static final int id_error_208 = 2132017506;

  public static final int id_error_209 = 2132017507;

  public static final int id_error_210 = 2132017508;

  public static final int id_error_211 = 2132017509;

  public static final int id_error_212 = 2132017510;

  public static final int id_error_213 = 2132017511;

  public static final int id_error_215 = 2132017512;

  public static final int id_error_216 = 2132017513;

  public static final int id_error_217 = 2132017514;

  public static final int id_error_218 = 2132017515;

  public static final int id_error_219 = 2132017516;

  /**
   * Highest value of the id_error group, even though 5 is the second smallest suffix. The name's
   * '5' compares above the '2' and '1' that begin every other suffix.
   */
  public static final int id_error_5 = 2132017517;

  public static final int info_dialog = 2132017521;

  public static final int info_dialog_msg_barcode_format_error = 2132017523;

  public static final int info_dialog_msg_print_tallon_error = 2132017526;

  public static final int info_dialog_msg_printer_card_command_fail = 2132017527;

  public static final int info_dialog_msg_printer_command_fail = 2132017528;

  public static final int info_dialog_msg_printer_credit_note_not_cashed = 2132017529;

  public static final int info_dialog_msg_printer_default_printer_missing = 2132017530;

  public static final int info_dialog_msg_printer_demo_enabled = 2132017531;

  public static final int info_dialog_msg_printer_department_mapping_missing = 2132017532;

  public static final int info_dialog_msg_printer_fidelity_wrong_department = 2132017533;

  public static final int info_dialog_msg_printer_invalid_change_type = 2132017534;

  public static final int info_dialog_msg_printer_network_error = 2132017535;

  public static final int info_dialog_msg_printer_not_cashed_mixed_goods_and_services = 2132017536;

  public static final int info_dialog_msg_printer_not_cashed_payment_exceed_goods = 2132017537;

  public static final int info_dialog_msg_printer_not_cashed_payment_exceed_services = 2132017538;

  public static final int info_dialog_msg_printer_not_cashed_payment_with_exempt = 2132017539;

  public static final int info_dialog_msg_printer_operation_not_supported = 2132017540;

  public static final int info_dialog_msg_printer_paper_end = 2132017541;

  public static final int info_dialog_msg_printer_payment_mapping_missing = 2132017542;

  public static final int info_dialog_msg_printer_printer_model_unknow = 2132017543;

  public static final int info_dialog_msg_printer_printer_not_found = 2132017544;

  public static final int info_dialog_msg_printer_refund_sequence_wrong = 2132017545;

  public static final int info_dialog_msg_printer_sales_type_missing = 2132017546;

  public static final int info_dialog_msg_printer_service_with_ventilazione = 2132017547;

  public static final int info_dialog_msg_printer_tickets_exceed_total = 2132017548;

  /**
   * Last constant before a large gap. The next value, menu at 2132017693, is 130 higher than this
   * one's 2132017563.
   */
  public static final int item_not_exists = 2132017563;

  public static final int menu = 2132017693;

  public static final int modifier = 2132017694;

  /**
   * Start of a block of 29 constants holding 2132017695 through 2132017723 without gaps. The block
   * sits between modifier (2132017694) and next_reservation (2132017789) in both position and
   * value, so its values continue the strictly rising sequence, even though its names do not
   * follow on alphabetically from modifier.
   */
  public static final int talrotix = 2132017695;

  /**
   * Sits between talrotix (2132017695) and talrotix_authenticator_creation_double_id (2132017697)
   * because '_' sorts before 'a'. The extra underscore decides its position and value.
   */
  public static final int talrotix__string_authenticator_scanned_deleted_with_reason = 2132017696;

  /**
   * The authenticator_creation constants hold 2132017697 through 2132017701. Each one's value
   * depends on its place in the block, so renaming one does not change its number. Only editing
   * the literal does.
   */
  public static final int talrotix_authenticator_creation_double_id = 2132017697;

  public static final int talrotix_authenticator_creation_missing_card_number = 2132017698;

  public static final int talrotix_authenticator_creation_missing_circuit = 2132017699;

  public static final int talrotix_authenticator_creation_missing_type = 2132017700;

  public static final int talrotix_authenticator_creation_missing_wallet = 2132017701;

  public static final int talrotix_authenticator_scanned_no_wallet = 2132017702;

  public static final int talrotix_authenticators_empty_placeholder = 2132017703;

  public static final int talrotix_authenticators_generic_error = 2132017704;

  public static final int talrotix_bad_input_error = 2132017705;

  public static final int talrotix_card_title = 2132017706;

  public static final int talrotix_empty_body_response_string_authenticator = 2132017707;

  public static final int talrotix_empty_body_response_string_authenticator_scanned = 2132017708;

  public static final int talrotix_empty_body_response_string_circuit = 2132017709;

  public static final int talrotix_empty_circuits = 2132017710;

  public static final int talrotix_nfc_connection_error_authenticator_scanned = 2132017711;

  public static final int talrotix_nfc_not_available_authenticator_scanned = 2132017712;

  public static final int talrotix_no_valid_configuration = 2132017713;

  public static final int talrotix_no_valid_id_user_fo = 2132017714;

  public static final int talrotix_no_valid_ts_identity_refresh_token_found = 2132017715;

  public static final int talrotix_receiver_wallet_not_found = 2132017716;

  public static final int talrotix_sales_point_circuit_binding_missing = 2132017717;

  public static final int talrotix_sender_wallet_not_found = 2132017718;

  public static final int talrotix_threshold_out_of_bound_authenticator = 2132017719;

  public static final int talrotix_threshold_out_of_bound_circuit = 2132017720;

  public static final int talrotix_threshold_out_of_bound_message = 2132017721;

  public static final int talrotix_threshold_out_of_bound_wallet = 2132017722;

  /**
   * Last of the 29-value block at 2132017723. The next constant, next_reservation, is 66 higher at
   * 2132017789.
   */
  public static final int talrotix_unknown_error_type = 2132017723;

  /**
   * The three next_reservation constants and nice_card_balance take 2132017789 through 2132017792.
   * open_order_with_reservation_confirm_guests_dialog_title then jumps to 2132017800.
   */
  public static final int next_reservation = 2132017789;

  public static final int next_reservation_dialog_confirm = 2132017790;

  public static final int next_reservation_dialog_title = 2132017791;

  public static final int nice_card_balance = 2132017792;

  public static final int open_order_with_reservation_confirm_guests_dialog_title = 2132017800;

  public static final int open_order_with_reservation_dialog_dont_bring_to_table = 2132017801;

  public static final int open_order_with_reservation_subtitle_dialog = 2132017802;

  public static final int operator_name = 2132017803;

  public static final int order_identifier = 2132017804;

  public static final int order_table = 2132017805;

  public static final int order_tag_line_description = 2132017806;

  public static final int order_tag_line_shared = 2132017807;

  public static final int order_tag_summary_title = 2132017808;

  public static final int order_tags_empty_label = 2132017809;

  public static final int order_ticket = 2132017810;

  public static final int other = 2132017813;

  /**
   * The three parked_bill_tallon_policy constants hold 2132017814 to 2132017816, one per option
   * the names list. They come in name order, always, ask, never, not in any order of strictness.
   */
  public static final int parked_bill_tallon_policy_always = 2132017814;

  public static final int parked_bill_tallon_policy_ask = 2132017815;

  public static final int parked_bill_tallon_policy_never = 2132017816;

  /**
   * Jump from 2132017816 to 2132017835. The three payment_change_type constants then run to
   * 2132017837, followed by another jump to payment_select_change_type at 2132017857.
   */
  public static final int payment_change_type_cash = 2132017835;

  public static final int payment_change_type_none = 2132017836;

  public static final int payment_change_type_voucher = 2132017837;

  public static final int payment_select_change_type = 2132017857;

  public static final int paypal = 2132017858;

  public static final int poste_pay = 2132017859;

  public static final int prepayment_status_authorized = 2132017862;

  public static final int prepayment_status_failed = 2132017863;

  public static final int prepayment_status_paid = 2132017864;

  public static final int prepayment_status_refunded = 2132017865;

  public static final int prepayment_status_waiting = 2132017866;

  public static final int printer_ateco_code_error = 2132017867;

  public static final int printer_bill_bill_name = 2132017868;

  public static final int printer_bill_change = 2132017869;

  public static final int printer_bill_discout_percentage_variation = 2132017870;

  public static final int printer_bill_discout_variation = 2132017871;

  public static final int printer_bill_double_copy_deferred_payment = 2132017872;

  public static final int printer_bill_invoice_number = 2132017873;

  public static final int printer_bill_invoice_operator_copy = 2132017874;

  public static final int printer_bill_invoice_rate = 2132017875;

  public static final int printer_bill_invoice_taxable = 2132017876;

  public static final int printer_bill_invoice_vat = 2132017877;

  public static final int printer_bill_organization_info = 2132017878;

  public static final int printer_bill_phone_number = 2132017879;

  public static final int printer_bill_return = 2132017880;

  public static final int printer_bill_signature = 2132017881;

  public static final int printer_bill_subtotal = 2132017882;

  public static final int printer_bill_tax_number = 2132017883;

  public static final int printer_bill_total = 2132017884;

  public static final int printer_bill_vat_number = 2132017885;

  public static final int printer_cover = 2132017890;

  public static final int printer_credit_note_refund = 2132017891;

  public static final int printer_credit_note_refund_number = 2132017892;

  public static final int printer_discout_modifier = 2132017895;

  public static final int printer_invoice_organization_cf_number = 2132017896;

  public static final int printer_invoice_organization_city = 2132017897;

  public static final int printer_invoice_organization_email = 2132017898;

  public static final int printer_invoice_organization_vat_number = 2132017899;

  public static final int printer_invoice_split_payment_info = 2132017900;

  public static final int printer_invoice_split_payment_total = 2132017901;

  /**
   * The printer_model constants are far from consecutive: 2132017908, 2132017919, 2132017920,
   * 2132017922, 2132017927 and 2132017952. Any code that treats these values as a range must list
   * each one.
   */
  public static final int printer_model_axon_rt_10 = 2132017908;

  public static final int printer_model_custom_rt_10 = 2132017919;

  public static final int printer_model_custom_rt_10_serial = 2132017920;

  public static final int printer_model_epson_ereceipt = 2132017922;

  public static final int printer_model_epson_rt_10 = 2132017927;

  public static final int printer_model_rch_rt_10 = 2132017952;

  public static final int printer_organization_cf_number = 2132017954;

  public static final int printer_receipt_discout_modifier = 2132017958;

  public static final int printer_receipt_discout_variation = 2132017959;

  public static final int printer_receipt_discout_variation_for_fidelity = 2132017960;

  public static final int printer_receipt_name = 2132017961;

  public static final int printer_settings_e_receipt_info = 2132017962;

  public static final int printer_settings_e_receipt_info_body = 2132017963;

  public static final int printer_settings_e_receipt_info_subject = 2132017964;

  public static final int printer_settings_e_receipt_send_email = 2132017965;

  public static final int printer_settings_ereceipt_error = 2132017966;

  public static final int printer_surcharge_modifier = 2132017967;

  public static final int printer_ventilazione_error = 2132017970;

  /**
   * Jump from printer_ventilazione_error at 2132017970 to 2132018010.
   */
  public static final int promo = 2132018010;

  public static final int receipt_details_sent_to = 2132018018;

  /**
   * The reconciliation constants start at 2132018030 and end with reconciliation_workshift_sales
   * at 2132018088. Within that span only 2132018065 and 2132018081 are held by no constant, the
   * two missing steps around reconciliation_payments_report and reconciliation_uncollected_amount.
   */
  public static final int reconciliation = 2132018030;

  public static final int reconciliation_bills_amount = 2132018031;

  public static final int reconciliation_bills_canceled_amount = 2132018032;

  public static final int reconciliation_bills_canceled_count = 2132018033;

  public static final int reconciliation_bills_count = 2132018034;

  public static final int reconciliation_canceled = 2132018035;

  public static final int reconciliation_canceled_amount = 2132018036;

  public static final int reconciliation_canceled_count = 2132018037;

  public static final int reconciliation_cash_amount = 2132018038;

  public static final int reconciliation_count = 2132018039;

  public static final int reconciliation_credit_note_amount = 2132018040;

  public static final int reconciliation_credit_note_count = 2132018041;

  public static final int reconciliation_date = 2132018042;

  public static final int reconciliation_deferred_receipts_amount = 2132018043;

  public static final int reconciliation_deffered_invoice_payment = 2132018044;

  public static final int reconciliation_discount_on_payment_amount = 2132018045;

  public static final int reconciliation_electronic_payments_amount = 2132018046;

  public static final int reconciliation_fees_bill = 2132018047;

  public static final int reconciliation_fees_bill_canceled = 2132018048;

  public static final int reconciliation_fees_canceled = 2132018049;

  public static final int reconciliation_fees_credit_note = 2132018050;

  public static final int reconciliation_fees_deferred = 2132018051;

  public static final int reconciliation_fees_deferred_receipts = 2132018052;

  public static final int reconciliation_fees_invoice = 2132018053;

  public static final int reconciliation_fees_invoice_canceled = 2132018054;

  public static final int reconciliation_fees_receipt = 2132018055;

  public static final int reconciliation_fees_total = 2132018056;

  public static final int reconciliation_fidelity_payment = 2132018057;

  public static final int reconciliation_first_invoice = 2132018058;

  public static final int reconciliation_invoice_amount = 2132018059;

  public static final int reconciliation_invoice_count = 2132018060;

  public static final int reconciliation_invoice_from_receipt_amount = 2132018061;

  public static final int reconciliation_invoices_canceled_amount = 2132018062;

  public static final int reconciliation_invoices_canceled_count = 2132018063;

  public static final int reconciliation_last_invoice = 2132018064;

  /**
   * Two above reconciliation_last_invoice (2132018064). The value 2132018065 between them belongs
   * to no constant here.
   */
  public static final int reconciliation_payments_report = 2132018066;

  public static final int reconciliation_printer = 2132018067;

  public static final int reconciliation_receipt_amount = 2132018068;

  public static final int reconciliation_receipt_count = 2132018069;

  public static final int reconciliation_reference_date = 2132018070;

  public static final int reconciliation_report = 2132018071;

  public static final int reconciliation_sales_account = 2132018072;

  public static final int reconciliation_serial_number = 2132018073;

  public static final int reconciliation_tax_canceled = 2132018074;

  public static final int reconciliation_tax_credit_note = 2132018075;

  public static final int reconciliation_tax_invoice = 2132018076;

  public static final int reconciliation_tax_invoice_value = 2132018077;

  public static final int reconciliation_tax_receipt = 2132018078;

  public static final int reconciliation_tickets_amount = 2132018079;

  public static final int reconciliation_tickets_count = 2132018080;

  /**
   * Two above reconciliation_tickets_count (2132018080). The value 2132018081 between them belongs
   * to no constant here.
   */
  public static final int reconciliation_uncollected_amount = 2132018082;

  public static final int reconciliation_workshift_close_inserted_import = 2132018083;

  public static final int reconciliation_workshift_final_deposit = 2132018084;

  public static final int reconciliation_workshift_initial_deposit = 2132018085;

  public static final int reconciliation_workshift_movements = 2132018086;

  public static final int reconciliation_workshift_report = 2132018087;

  public static final int reconciliation_workshift_sales = 2132018088;

  /**
   * The reservation constants continue directly after the reconciliation block, starting at
   * 2132018089 and running without gaps to reservation_warning_cant_bring_to_table at 2132018145.
   * That is 57 consecutive values.
   */
  public static final int reservation = 2132018089;

  public static final int reservation_associate = 2132018090;

  public static final int reservation_associate_to_tables = 2132018091;

  public static final int reservation_disassociate = 2132018092;

  public static final int reservation_empty_list = 2132018093;

  public static final int reservation_expired = 2132018094;

  public static final int reservation_filter_long_description_expired = 2132018095;

  public static final int reservation_filter_long_description_orange = 2132018096;

  public static final int reservation_filter_long_description_yellow = 2132018097;

  public static final int reservation_filter_table_busy_with_res_expired = 2132018098;

  public static final int reservation_filter_table_busy_with_res_incoming = 2132018099;

  public static final int reservation_filter_table_busy_with_res_to_follow = 2132018100;

  public static final int reservation_filter_table_free_with_res_expired = 2132018101;

  public static final int reservation_filter_table_free_with_res_incoming = 2132018102;

  public static final int reservation_filter_table_free_with_res_to_follow = 2132018103;

  public static final int reservation_filter_table_no_reservation = 2132018104;

  public static final int reservation_filter_table_reservation_expired = 2132018105;

  public static final int reservation_filter_table_reservation_incoming = 2132018106;

  public static final int reservation_filter_table_reservation_to_follow = 2132018107;

  public static final int reservation_incoming = 2132018108;

  public static final int reservation_on_table_dialog_title = 2132018109;

  public static final int reservation_on_table_dialog_title_title = 2132018110;

  public static final int reservation_on_table_empty_list = 2132018111;

  public static final int reservation_risto_bring_to_table = 2132018112;

  public static final int reservation_risto_dialog_expand_list = 2132018113;

  public static final int reservation_risto_dialog_to_follow = 2132018114;

  public static final int reservation_risto_fragment_all = 2132018115;

  public static final int reservation_risto_fragment_to_follow_label = 2132018116;

  public static final int reservation_risto_not_present_description = 2132018117;

  public static final int reservation_risto_not_present_ok = 2132018118;

  public static final int reservation_risto_not_present_title = 2132018119;

  public static final int reservation_risto_settings_expired_alert_message = 2132018120;

  public static final int reservation_risto_settings_label_expired = 2132018121;

  public static final int reservation_risto_settings_label_expired_date = 2132018122;

  public static final int reservation_risto_settings_label_follow = 2132018123;

  public static final int reservation_risto_settings_label_follow_date = 2132018124;

  public static final int reservation_risto_settings_label_incoming = 2132018125;

  public static final int reservation_risto_settings_label_incoming_date = 2132018126;

  public static final int reservation_risto_settings_minutes = 2132018127;

  public static final int reservation_risto_settings_orange_alert_message = 2132018128;

  public static final int reservation_risto_settings_subtitle = 2132018129;

  public static final int reservation_risto_settings_title = 2132018130;

  public static final int reservation_risto_settings_yellow_alert_message = 2132018131;

  public static final int reservation_setting_expired_long_description = 2132018132;

  public static final int reservation_setting_incoming_long_description = 2132018133;

  public static final int reservation_setting_to_follow_long_description = 2132018134;

  public static final int reservation_settings_expired_start = 2132018135;

  public static final int reservation_settings_hours = 2132018136;

  public static final int reservation_settings_minutes = 2132018137;

  public static final int reservation_settings_orange_start = 2132018138;

  public static final int reservation_table_planning_dialog_confirm = 2132018139;

  public static final int reservation_table_planning_dialog_list_title = 2132018140;

  public static final int reservation_table_planning_dialog_title = 2132018141;

  public static final int reservation_to_associate_dialog_title = 2132018142;

  public static final int reservation_to_associate_empty_list = 2132018143;

  public static final int reservation_to_follow = 2132018144;

  public static final int reservation_warning_cant_bring_to_table = 2132018145;

  /**
   * riba_30 and riba_60 hold 2132018146 and 2132018147. The 30 and 60 in their names are not part
   * of the value and cannot be recovered from it.
   */
  public static final int riba_30 = 2132018146;

  public static final int riba_60 = 2132018147;

  public static final int rounding = 2132018148;

  public static final int sales_point_id = 2132018149;

  /**
   * The seven sdi_status constants hold 2132018152 through 2132018158 in name order. in_progress
   * comes first and waiting_for_response last, so the values give no ordering of progress.
   */
  public static final int sdi_status_in_progress = 2132018152;

  public static final int sdi_status_rejected_from_agyo = 2132018153;

  public static final int sdi_status_rejected_from_sdi = 2132018154;

  public static final int sdi_status_scheduled = 2132018155;

  public static final int sdi_status_sdi_timeout = 2132018156;

  public static final int sdi_status_success = 2132018157;

  public static final int sdi_status_waiting_for_response = 2132018158;

  public static final int search_menu_title = 2132018160;

  public static final int settings_cash_operator = 2132018168;

  public static final int settings_cash_operator_administrator = 2132018169;

  public static final int settings_device_id_label = 2132018174;

  public static final int settings_general_settings = 2132018176;

  public static final int settings_payment_device_print_ticket_on_pos = 2132018177;

  public static final int settings_payment_methods = 2132018178;

  public static final int settings_payment_methods_active = 2132018179;

  public static final int settings_payment_methods_active_empty = 2132018180;

  public static final int settings_payment_methods_disabled = 2132018181;

  public static final int settings_payment_methods_header = 2132018182;

  public static final int settings_payment_methods_inactive_empty = 2132018183;

  public static final int settings_payment_pay_button_enabled = 2132018184;

  public static final int sign_in_failure_message_format = 2132018191;

  public static final int status_bar_notification_info_overflow = 2132018195;

  public static final int subtotal = 2132018196;

  /**
   * Largest jump in the class, from subtotal at 2132018196 to 2132018492, a gap of 296.
   * surcharge_percentage_variation and surcharge_variation follow in name order, as the discount_
   * pair does.
   */
  public static final int surcharge_percentage_variation = 2132018492;

  public static final int surcharge_variation = 2132018493;

  public static final int take_away = 2132018496;

  public static final int ticket = 2132018518;

  public static final int totem_order_placeholder = 2132018521;

  public static final int ts_wallet_address = 2132018533;

  /**
   * Holds 2132018534 in the same rising run as its neighbours, so it is an int constant like the
   * rest, not text.
   */
  public static final int version = 2132018534;

  public static final int voucher_goods = 2132018535;

  /**
   * Highest value in the class, 2132018536, and the upper end of the strictly rising sequence that
   * starts at 2132017152.
   */
  public static final int weight = 2132018536;
}
