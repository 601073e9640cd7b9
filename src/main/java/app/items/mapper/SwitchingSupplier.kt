package app.items.mapper

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.torvifen.cassanova.dal.items.entity.DAOCategory
import com.torvifen.cassanova.lite.ui.activity.TSAccountLoginActivity
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel
import zendesk.ui.android.R
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView

// Lazily evaluated supplier; caseIndex selects what is built from source.
class SwitchingSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Each case casts source to the type it expects, so a caseIndex paired with the wrong source
   * throws ClassCastException when invoked, not when constructed.
   */
  override fun invoke(): Any? = when(caseIndex) {
    // Builds one (id, description) pair per category in list order; an empty list gives an empty
    // list.
    0->{(source as ArrayList<DAOCategory>).map {
	Pair(it.id, it.localizedDescription)
	}
}

    1->{(source as HomeDepartmentsFragment).binding.departmentsRecyclerView.width
}

    2->{(source as zendesk.messaging.android.internal.conversationscreen.k).e(zendesk.messaging.android.internal.conversationscreen.b_2.f)
  Unit
}

    3->{
AnimatedVectorDrawableCompat.create(source as Context, R.drawable.zuia_skeleton_loader_outbound)
}

    // Unit is returned so this case yields no value.
    4->{(source as ImageViewerView).c.a.invoke()
  Unit
}

    else->{
ViewModelProvider(source as TSAccountLoginActivity).get(TSAccountLoginViewModel::class.java)
}
  }
}
