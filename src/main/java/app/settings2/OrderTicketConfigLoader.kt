/*
 * Builds an order-ticket settings snapshot from the private preferences file
 * "preferences:order_ticket_configuration". Each setting is read under its own key and gets a
 * fixed default when the key is absent. Nothing is written back, so each call returns a fresh
 * object holding whatever was last stored. In-memory changes, such as advancing nextNumber,
 * persist only if other code saves them.
 */
package app.settings2

import android.content.Context
import com.torvifen.cassanova.lite.ui.application.App
import printing.TallonPrintPolicy

object OrderTicketConfigLoader {
    /**
     * Exposed as a static method so Java callers can invoke it without going through INSTANCE.
     */
    @JvmStatic
    fun load(app: App): OrderTicketConfiguration {
        // If the file does not exist yet, every read below returns its default.
        val storage = app.getSharedPreferences(
            "preferences:order_ticket_configuration",
            Context.MODE_PRIVATE
        )

        // Booleans default to false, the counter starts at 1 with a ceiling of 99, the prefix is
        // empty and upper space is 0. The policy field reads the parked-bill policy key and falls
        // back to ALWAYS. A stored name that is not a TallonPrintPolicy constant makes valueOf
        // throw IllegalArgumentException, and a key stored with another type makes its getter
        // throw ClassCastException.
        return OrderTicketConfiguration(
            tallonWithReceipt = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_TALLON_WITH_RECEIPT",
                false
            ),
            tallonWithBill = storage.getBoolean("ORDER_TICKET_CONFIGURATION_TALLON_WITH_BILL", false),
            printRistoNote = storage.getBoolean("ORDER_TICKET_CONFIGURATION_PRINT_RISTO_NOTE", false),
            copyOrderNoteOnDocument = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_COPY_ORDER_NOTE_ON_DOCUMENT",
                false
            ),
            copyOrderItemNoteOnDocument = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_COPY_ORDER_ITEM_NOTE_ON_DOCUMENT",
                false
            ),
            printCategoryAlways = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_PRINT_CATEGORY_ALWAYS",
                false
            ),
            printPiecesCountAlways = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_PRINT_PIECES_COUNT_ALWAYS",
                false
            ),
            tallonPrintDirect = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_TALLON_PRINT_DIRECT",
                false
            ),
            fenteMexTallonPolicyOption = TallonPrintPolicy.valueOf(
                storage.getString(
                    "ORDER_TICKET_CONFIGURATION_PARKED_BILL_TALLON_POLICY_OPTION",
                    null
                ) ?: TallonPrintPolicy.ALWAYS.toString()
            ),
            nextNumber = storage.getInt("ORDER_TICKET_CONFIGURATION_NEXT_NUMBER", 1),
            maxNumber = storage.getInt("ORDER_TICKET_CONFIGURATION_MAX_NUMBER", 99),
            prefix = storage.getString("ORDER_TICKET_CONFIGURATION_PREFIX", "") as String,
            upperSpace = storage.getInt("ORDER_TICKET_CONFIGURATION_UPPER_SPACE", 0),
            itemUpperCase = storage.getBoolean("ORDER_TICKET_CONFIGURATION_ITEM_UPPER_CASE", false),
            itemOptionUpperCase = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_ITEM_OPTION_UPPER_CASE",
                false
            ),
            itemOptionStyleBold = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_ITEM_OPTION_STYLE_BOLD",
                false
            ),
            itemOptionDimensionDouble = storage.getBoolean(
                "ORDER_TICKET_CONFIGURATION_ITEM_OPTION_DIMENSION_DOUBLE",
                false
            ),
            cutCategory = storage.getBoolean("ORDER_TICKET_CONFIGURATION_CUT_CATEGORY", false)
        )
    }
}
