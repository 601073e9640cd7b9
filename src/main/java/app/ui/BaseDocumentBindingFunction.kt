/*
 * Builds the fragment_base_document binding from an inflated view by looking up each required
 * child by ID in a fixed order, and stops at the first one that is absent. Each lookup first
 * stores its ID in `id`. When a check fails, control drops out of the nested ifs with `id` still
 * naming the view that was not found. The root must be a CoordinatorLayout, and the binding
 * receives it together with a subset of the children found.
 */
package app.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentBaseDocumentBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.view.CounterView

/**
 * A stateless singleton that can be passed wherever a (View) -> FragmentBaseDocumentBinding
 * function is expected, as BaseDocumentFragment does with viewBinding.
 */
public object BaseDocumentBindingFunction : Function1<View, FragmentBaseDocumentBinding> {
  override fun invoke(p0: View): FragmentBaseDocumentBinding {
    // Set only on the failure path, just before the throw.
    var missingId: String? = null
    // `id` holds the ID of the lookup in progress, and it is the only state the failure path
    // reads.
    var id = R.id.back
    val view = p0
    // ViewBindings.findChildViewById returns null when no child of `view` carries the ID, and the
    // nullable cast passes that null through; a view of another type throws ClassCastException
    // instead.
    val back = ViewBindings.findChildViewById(view, id) as ImageView?
    if (back != null) {
      id = R.id.billItems
      val billItems = ViewBindings.findChildViewById(view, id) as RecyclerView?
      if (billItems != null) {
        id = R.id.bottomBarrier
        // bottomBarrier, courtesy, guideline, receiptConstraintLayout, toolbar and topBarrier must
        // exist for the binding to be built, but none of them is handed to it.
        val bottomBarrier = ViewBindings.findChildViewById(view, id) as Barrier?
        if (bottomBarrier != null) {
          id = R.id.btnCreditNote
          val btnCreditNote = ViewBindings.findChildViewById(view, id) as Button?
          if (btnCreditNote != null) {
            // The root is cast only after the first four lookups succeed, so a root that is not a
            // CoordinatorLayout throws ClassCastException rather than the missing-view error.
            val root = view as CoordinatorLayout
            id = R.id.counter
            val counter = ViewBindings.findChildViewById(view, id) as CounterView?
            if (counter != null) {
              id = R.id.courtesy
              val courtesy = ViewBindings.findChildViewById(view, id) as TextView?
              if (courtesy != null) {
                id = R.id.date
                val date = ViewBindings.findChildViewById(view, id) as TextView?
                if (date != null) {
                  id = R.id.delete
                  val delete = ViewBindings.findChildViewById(view, id) as ImageView?
                  if (delete != null) {
                    id = R.id.guideline
                    val guideline = ViewBindings.findChildViewById(view, id) as Guideline?
                    if (guideline != null) {
                      id = R.id.label
                      val label = ViewBindings.findChildViewById(view, id) as TextView?
                      if (label != null) {
                        id = R.id.loading
                        val loading = ViewBindings.findChildViewById(view, id) as
                            SwipeRefreshLayout?
                        if (loading != null) {
                          id = R.id.printBtn
                          val printBtn = ViewBindings.findChildViewById(view, id) as Button?
                          if (printBtn != null) {
                            id = R.id.receiptConstraintLayout
                            val receiptConstraintLayout = ViewBindings.findChildViewById(view, id)
                                as ConstraintLayout?
                            if (receiptConstraintLayout != null) {
                              id = R.id.receiptGroup
                              val receiptGroup = ViewBindings.findChildViewById(view, id) as Group?
                              if (receiptGroup != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById(view, id) as Toolbar?
                                if (toolbar != null) {
                                  id = R.id.topBarrier
                                  val topBarrier = ViewBindings.findChildViewById(view, id) as
                                      Barrier?
                                  if (topBarrier != null) {
                                    // Reached only when all sixteen lookups are non-null; `root`
                                    // fills both the first and the fifth constructor argument.
                                    return FragmentBaseDocumentBinding(
                                      root,
                                      back,
                                      billItems,
                                      btnCreditNote,
                                      root,
                                      counter,
                                      date,
                                      delete,
                                      label,
                                      loading,
                                      printBtn,
                                      receiptGroup
                                    )
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if date is absent, `id` was last set to R.id.date, so getResourceName gives that
    // view's package:type/entry name and the message names it; an ID with no matching resource
    // makes getResourceName throw Resources.NotFoundException instead.
    missingId = p0.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: "+ missingId)
  }
}
