/*
 * Shows four paged document lists in a ViewPager: receipts, invoices, reconciliations and credit
 * notes, in that order. The constructor gives each page its own list adapter and pagination scroll
 * listener. instantiateItem inflates one shared layout per page and wires that page's adapter, a
 * fresh vertical LinearLayoutManager and its scroll listener into the RecyclerView. The
 * reconciliation button is shown only on page 2. The list adapters are fields that outlive the
 * page views, so rows pushed in through the submit methods stay in place when ViewPager destroys
 * and recreates a page.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.callbacks.PaginationScrollListener
import app.billing.DocumentDescription
import app.callbacks.RecyclerPagingState
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill

/**
 * Receipt rows call openBillDetailListener, invoice rows call openBillAction and credit note rows
 * call openBillItemsListener, while reconciliationListener is reached only through the page 2
 * button.
 */
class DocumentsPagerAdapter(activity: BaseActivity?,
                            receiptScrollListener: PaginationScrollListener,
                            openBillDetailListener: (Bill) -> Unit,
                            reconciliationScrollListener: PaginationScrollListener,
                            reconciliationListener: () -> Unit,
                            invoiceScrollListener: PaginationScrollListener,
                            openBillAction: (Bill) -> Unit,
                            creditNoteScrollListener: PaginationScrollListener,
                            openBillItemsListener: (Bill) -> Unit
) : PagerAdapter() {
    private val context: Context? = activity

    override fun getCount(): Int {
        return 4
    }

    /**
     * instantiateItem returns the inflated page view itself as the key object, so a view matches
     * only when it is that same instance.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Positions 0 to 2 map to their own titles, and 3 or any other value falls to the credit note
     * title; with a null context every title is null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> context?.getString(R.string.documents_receipts)
            1 -> context?.getString(R.string.documents_settings_invoices)
            2 -> context?.getString(R.string.documents_reconciliations)
            else -> context?.getString(R.string.credit_note_document)
        }
    }

    /**
     * Properties initialise in declaration order, so these adapters exist before instantiateItem
     * or a submit method can run; the reconciliation adapter takes no row callback.
     */
    val receiptsAdapter = DocumentDelegate(openBillDetailListener)
    internal val invoicesAdapter = InvoiceDelegate(openBillAction)
    val reconciliationsAdapter = BillItemDelegate()
    internal val creditNotesAdapter = DocumentsDelegate(openBillItemsListener)
    /**
     * The constructor parameters are copied into properties because plain constructor parameters
     * are visible only in initialisers, and instantiateItem runs long after construction.
     */
    private val receiptScrollListener = receiptScrollListener
    private val reconciliationScrollListener = reconciliationScrollListener
    private val invoiceScrollListener = invoiceScrollListener
    private val creditNoteScrollListener = creditNoteScrollListener
    private val reconciliationListener = reconciliationListener

    /**
     * Every page inflates the same page_documents layout; the branch on position only decides
     * which adapter and scroll listener fill it and whether the button shows, and a position
     * outside 0 to 3 gets the bare layout with nothing attached.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout: Int = R.layout.page_documents

        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the container's layout params are applied without adding the
        // view yet; it is added once, after setup.
        val page = inflater.inflate(layout, container, false)

        when(position) {
            0 -> {
                val recyclerView = page.findViewById<RecyclerView>(R.id.documents)
                val config = RecyclerPagingState<DocumentDescription>()
                config.dataSource = receiptsAdapter
                config.layoutManager = LinearLayoutManager(context)
                config.scrollListener = receiptScrollListener
                config.dataSource?.let { recyclerView.adapter = it }
                config.layoutManager?.let { recyclerView.layoutManager = it }
                // Each call adds the listener to a freshly inflated RecyclerView, so one listener
                // object is attached to every view built for this page.
                config.scrollListener?.let { recyclerView.addOnScrollListener(it) }
                page.findViewById<Button>(R.id.reconciliationBtn).visibility = View.GONE
            }
            1 -> {
                val recyclerView = page.findViewById<RecyclerView>(R.id.documents)
                val config = RecyclerPagingState<DocumentDescription>()
                config.dataSource = invoicesAdapter
                config.layoutManager = LinearLayoutManager(context)
                config.scrollListener = invoiceScrollListener
                config.dataSource?.let { recyclerView.adapter = it }
                config.layoutManager?.let { recyclerView.layoutManager = it }
                config.scrollListener?.let { recyclerView.addOnScrollListener(it) }
                page.findViewById<Button>(R.id.reconciliationBtn).visibility = View.GONE
            }
            2 -> {
                val recyclerView = page.findViewById<RecyclerView>(R.id.documents)
                val config = RecyclerPagingState<DocumentDescription>()
                config.dataSource = reconciliationsAdapter
                config.layoutManager = LinearLayoutManager(context)
                config.scrollListener = reconciliationScrollListener
                config.dataSource?.let { recyclerView.adapter = it }
                config.layoutManager?.let { recyclerView.layoutManager = it }
                config.scrollListener?.let { recyclerView.addOnScrollListener(it) }
                // Only the reconciliation page shows the button, and its click calls
                // reconciliationListener with no arguments, leaving the action to the caller.
                page.findViewById<Button>(R.id.reconciliationBtn).visibility = View.VISIBLE
                page.findViewById<Button>(R.id.reconciliationBtn).setOnClickListener {
                    reconciliationListener()
                }
            }
            3 -> {
                val recyclerView = page.findViewById<RecyclerView>(R.id.documents)
                val config = RecyclerPagingState<DocumentDescription>()
                config.dataSource = creditNotesAdapter
                config.layoutManager = LinearLayoutManager(context)
                config.scrollListener = creditNoteScrollListener
                config.dataSource?.let { recyclerView.adapter = it }
                config.layoutManager?.let { recyclerView.layoutManager = it }
                config.scrollListener?.let { recyclerView.addOnScrollListener(it) }
                page.findViewById<Button>(R.id.reconciliationBtn).visibility = View.GONE
            }
        }

        // ViewPager expects instantiateItem to add the page to the container itself; the returned
        // view is then matched by isViewFromObject.
        container.addView(page)

        return page
    }

    /**
     * Because the key is the page view, a View key is removed from the container and any other key
     * is ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let {  container.removeView(it) }
    }

    /** The loaded rows of each page's list, as the documents screen hands them over. */
    fun submitBills(items: List<Any?>) = receiptsAdapter.submitList(items.filterIsInstance<DocumentDescription>())

    /**
     * filterIsInstance drops nulls and rows of any other type before the list reaches the invoices
     * adapter, so an empty or fully filtered input submits an empty list; the next two methods
     * filter the same way for the reconciliation and credit note pages.
     */
    fun submitPendingBills(items: List<Any?>) = invoicesAdapter.submitList(items.filterIsInstance<DocumentDescription>())

    fun submitClosedBills(items: List<Any?>) = reconciliationsAdapter.submitList(items.filterIsInstance<DocumentDescription>())

    fun submitDraftBills(items: List<Any?>) = creditNotesAdapter.submitList(items.filterIsInstance<DocumentDescription>())
}
