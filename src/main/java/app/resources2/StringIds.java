/*
 * Holds a flat table of named int ids, each a public static final compile-time constant, so
 * callers read them as StringIds.name with no instance or setup. Values rise strictly in file
 * order from 2132017152 to 2132018536, in runs of consecutive numbers broken by jumps, so
 * declaration order follows the numbers rather than pure name order. Because they are compile-time
 * constants, their values are copied into each class that reads them, and a change made here
 * reaches those classes only after they are recompiled.
 */
package app.resources2;

/**
 * There is no instance state. Nothing checks that two names hold different values, so uniqueness
 * rests on the literals as written. All 314 values shown differ, which lets any of them share one
 * switch as case labels.
 */
public final class StringIds
{
    /**
     * The seven capitalised Comandi error ids take the consecutive values 2132017152 to
     * 2132017158. They come before the lowercase abc_ names, matching ordinal character order,
     * where 'C' precedes 'a'.
     */
    public static final int ComandiErrorCommunicationTimeout = 2132017152;
    public static final int ComandiErrorOrderClosed = 2132017153;
    public static final int ComandiErrorOrderInPayment = 2132017154;
    public static final int ComandiErrorOrderInvalid = 2132017155;
    public static final int ComandiErrorOrderNotFound = 2132017156;
    public static final int ComandiErrorOrderPaid = 2132017157;
    public static final int ComandiErrorSavingOrder = 2132017158;
    /**
     * The abc_ run has no gap from 2132017159 to 2132017185, 27 values for the 27 names ending at
     * abc_toolbar_collapse_description. The next entry jumps to 2132017199, so adding an offset to
     * one id cannot give the id of a name outside its run.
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
     * From here on, neighbours are often not one apart: 2132017199 to 2132017201, then 2132017202
     * to 2132017221. Adjacency in this table says nothing about adjacency in value.
     */
    public static final int authentication_account_type = 2132017199;
    public static final int bank_check = 2132017201;
    public static final int bank_transfer = 2132017202;
    public static final int call_notification_answer_action = 2132017221;
    public static final int call_notification_answer_video_action = 2132017222;
    public static final int call_notification_decline_action = 2132017223;
    public static final int call_notification_hang_up_action = 2132017224;
    public static final int call_notification_incoming_text = 2132017225;
    public static final int call_notification_ongoing_text = 2132017226;
    public static final int call_notification_screening_text = 2132017227;
    /**
     * cash (2132017228) and cash_card (2132017242) sit side by side but differ by 14.
     */
    public static final int cash = 2132017228;
    public static final int cash_card = 2132017242;
    public static final int cash_flow_reason_internal_use = 2132017243;
    public static final int cash_flow_reason_payout = 2132017244;
    public static final int cash_flow_reason_supplier_payment = 2132017245;
    public static final int cash_flow_reason_supply = 2132017246;
    public static final int cash_flow_reason_theft = 2132017247;
    public static final int cash_flow_reason_withdrawal = 2132017248;
    public static final int cassanova_e_printer_server_address = 2132017252;
    public static final int cassanova_server_address = 2132017253;
    public static final int cerved_server = 2132017257;
    /**
     * The lowercase comandi_ table states begin at 2132017272, far from the capitalised Comandi
     * errors at the top. The values 2132017276 to 2132017279 and 2132017281 are skipped inside
     * this run, so the states do not form a contiguous range that a bounds check could rely on.
     */
    public static final int comandi_busy_table = 2132017272;
    public static final int comandi_free_table = 2132017273;
    public static final int comandi_in_payment_table = 2132017274;
    public static final int comandi_in_service_table = 2132017275;
    public static final int comandi_paid_table = 2132017280;
    /**
     * waiting_for_bill sorts before waiting_table because 'f' precedes 't', so the id order here
     * follows spelling, not the sequence in which a table passes through these states.
     */
    public static final int comandi_waiting_for_bill_table = 2132017282;
    public static final int comandi_waiting_table = 2132017283;
    public static final int confirm_dialog_msg_print_invoice = 2132017326;
    public static final int credit_card = 2132017327;
    public static final int credit_note = 2132017328;
    public static final int custom_payment = 2132017331;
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
    public static final int error_556_debit_card_buy_limit = 2132017446;
    public static final int error_empty_value = 2132017448;
    /**
     * The error_http_ names follow name order, not HTTP status order. error_http_ok (2132017459)
     * falls between not_found (2132017458) and service_unreachable (2132017460), so comparing
     * these ids says nothing about the status codes they are named after.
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
    /**
     * The ten external workflow statuses take the consecutive values 2132017464 to 2132017473,
     * ordered by spelling. For example, accepted (464) is lower than requested (471), so a larger
     * id does not mean a later stage.
     */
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
    public static final int fidelity__card_customer_anonymous = 2132017476;
    /**
     * 2132017478 is skipped between fidelity_customer_birthday (2132017477) and
     * fidelity_customer_identifier_circuit (2132017479).
     */
    public static final int fidelity_customer_birthday = 2132017477;
    public static final int fidelity_customer_identifier_circuit = 2132017479;
    public static final int fidelity_customer_loyalty_device = 2132017480;
    public static final int fidelity_customer_name = 2132017481;
    public static final int fidelity_customer_recharge = 2132017482;
    public static final int fidelity_customer_sex = 2132017483;
    public static final int fidelity_customer_street = 2132017484;
    public static final int fidelity_customer_username = 2132017485;
    public static final int fidelitycard = 2132017489;
    public static final int gainsight_api_key = 2132017494;
    /**
     * The numeric suffixes sort as text, not as numbers: id_error_10 (2132017497) comes before
     * id_error_2 (2132017498), and id_error_5 (2132017517) comes last. Code that needs the id for
     * a given error number must name the constant, because the number cannot be computed from the
     * suffix.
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
    /**
     * id_error_215 directly follows id_error_213 with the adjacent values 2132017511 and
     * 2132017512, so suffix arithmetic fails here as well: 215 minus 213 is 2, but the ids differ
     * by 1.
     */
    public static final int id_error_215 = 2132017512;
    public static final int id_error_216 = 2132017513;
    public static final int id_error_217 = 2132017514;
    public static final int id_error_218 = 2132017515;
    public static final int id_error_219 = 2132017516;
    public static final int id_error_5 = 2132017517;
    public static final int info_dialog = 2132017521;
    public static final int item_not_exists = 2132017563;
    /**
     * The talrotix run starts at 2132017695, 132 above item_not_exists (2132017563). It is placed
     * here by value, although by name it would sort after next_reservation and the other entries
     * down to settings_.
     */
    public static final int talrotix = 2132017695;
    /**
     * As with the fidelity entries, the double underscore sorts this before every talrotix_ name
     * that continues with a letter.
     */
    public static final int talrotix__string_authenticator_scanned_deleted_with_reason = 2132017696;
    /**
     * From talrotix_authenticator_creation_double_id onward the values climb by one through
     * 2132017705 at talrotix_bad_input_error.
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
    /**
     * 2132017706 is skipped between talrotix_bad_input_error (2132017705) and this entry
     * (2132017707). From here the run is contiguous again up to 2132017723.
     */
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
    /**
     * The four threshold_out_of_bound ids (authenticator, circuit, message, wallet) take the
     * consecutive values 2132017719 to 2132017722 in alphabetical order of their last word.
     */
    public static final int talrotix_threshold_out_of_bound_authenticator = 2132017719;
    public static final int talrotix_threshold_out_of_bound_circuit = 2132017720;
    public static final int talrotix_threshold_out_of_bound_message = 2132017721;
    public static final int talrotix_threshold_out_of_bound_wallet = 2132017722;
    public static final int talrotix_unknown_error_type = 2132017723;
    /**
     * The ascending sequence resumes at 2132017789, 66 above talrotix_unknown_error_type
     * (2132017723). Name order also picks up again with the n entries.
     */
    public static final int next_reservation = 2132017789;
    public static final int next_reservation_dialog_confirm = 2132017790;
    public static final int next_reservation_dialog_title = 2132017791;
    public static final int open_order_with_reservation_confirm_guests_dialog_title = 2132017800;
    public static final int open_order_with_reservation_dialog_dont_bring_to_table = 2132017801;
    public static final int open_order_with_reservation_subtitle_dialog = 2132017802;
    public static final int order_ticket = 2132017810;
    public static final int other = 2132017813;
    /**
     * The three parked-bill policies take 2132017814 to 2132017816 in the order always, ask,
     * never, which is spelling order. Nothing here ties a policy to an ordinal position.
     */
    public static final int parked_bill_tallon_policy_always = 2132017814;
    public static final int parked_bill_tallon_policy_ask = 2132017815;
    public static final int parked_bill_tallon_policy_never = 2132017816;
    public static final int paypal = 2132017858;
    public static final int poste_pay = 2132017859;
    /**
     * The five prepayment statuses run from 2132017862 to 2132017866 alphabetically (authorized,
     * failed, paid, refunded, waiting), not in the order a payment moves through them.
     */
    public static final int prepayment_status_authorized = 2132017862;
    public static final int prepayment_status_failed = 2132017863;
    public static final int prepayment_status_paid = 2132017864;
    public static final int prepayment_status_refunded = 2132017865;
    public static final int prepayment_status_waiting = 2132017866;
    public static final int printer_settings_e_receipt_info = 2132017962;
    public static final int printer_settings_e_receipt_info_body = 2132017963;
    public static final int printer_settings_e_receipt_info_subject = 2132017964;
    public static final int printer_settings_e_receipt_send_email = 2132017965;
    public static final int printer_settings_ereceipt_error = 2132017966;
    /**
     * reconciliation_payments_report (2132018066) and reconciliation_report (2132018071) are five
     * apart. The reconciliation_workshift_ names that follow are contiguous from 2132018083 to
     * 2132018088.
     */
    public static final int reconciliation_payments_report = 2132018066;
    public static final int reconciliation_report = 2132018071;
    public static final int reconciliation_workshift_close_inserted_import = 2132018083;
    public static final int reconciliation_workshift_final_deposit = 2132018084;
    public static final int reconciliation_workshift_initial_deposit = 2132018085;
    public static final int reconciliation_workshift_movements = 2132018086;
    public static final int reconciliation_workshift_report = 2132018087;
    public static final int reconciliation_workshift_sales = 2132018088;
    /**
     * The reservation_ names form the longest unbroken run: 57 values from 2132018089 to
     * 2132018145 for the 57 names ending at reservation_warning_cant_bring_to_table. The run
     * continues into riba_30 and riba_60 (2132018146 and 2132018147) before sales_point_id skips
     * 2132018148.
     */
    public static final int reservation = 2132018089;
    public static final int reservation_associate = 2132018090;
    public static final int reservation_associate_to_tables = 2132018091;
    public static final int reservation_disassociate = 2132018092;
    public static final int reservation_empty_list = 2132018093;
    public static final int reservation_expired = 2132018094;
    /**
     * The filter descriptions and table-state entries in this block are ordered by spelling:
     * expired comes before incoming, and incoming before to_follow. Their ids do not encode the
     * urgency or timing the names describe.
     */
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
    public static final int riba_30 = 2132018146;
    public static final int riba_60 = 2132018147;
    public static final int sales_point_id = 2132018149;
    public static final int search_menu_title = 2132018160;
    public static final int settings_cash_operator = 2132018168;
    public static final int settings_cash_operator_administrator = 2132018169;
    public static final int settings_device_id_label = 2132018174;
    public static final int settings_general_settings = 2132018176;
    /**
     * The seven settings_payment_ ids are consecutive from 2132018178 to 2132018184, right after
     * settings_general_settings at 2132018176, with 2132018177 skipped.
     */
    public static final int settings_payment_methods = 2132018178;
    public static final int settings_payment_methods_active = 2132018179;
    public static final int settings_payment_methods_active_empty = 2132018180;
    public static final int settings_payment_methods_disabled = 2132018181;
    public static final int settings_payment_methods_header = 2132018182;
    public static final int settings_payment_methods_inactive_empty = 2132018183;
    public static final int settings_payment_pay_button_enabled = 2132018184;
    public static final int status_bar_notification_info_overflow = 2132018195;
    public static final int subtotal = 2132018196;
    /**
     * ticket jumps 322 above subtotal (2132018196 to 2132018518). The last five names then take
     * 2132018518 and 2132018533 to 2132018536, skipping the fourteen values in between.
     */
    public static final int ticket = 2132018518;
    public static final int ts_wallet_address = 2132018533;
    public static final int version = 2132018534;
    public static final int voucher_goods = 2132018535;
    /**
     * weight holds the largest value. The table spans 2132017152 to 2132018536, a range of 1385
     * possible values of which these 314 names use only some. Any new entry chosen inside that
     * range must avoid every value already listed.
     */
    public static final int weight = 2132018536;
}
