/*
 * Binds a list screen with a toolbar holding a back image and a title, an add image, and a
 * recycler list under a refresh container. The static bind method looks up each child by id from a
 * given root and stops at the first one not found. Otherwise it builds the binding with the root
 * cast to CoordinatorLayout. A missing view ends in a NullPointerException naming the resource id,
 * so a layout mismatch fails at bind time rather than on first field use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView imageAdd;

    @NonNull
    public final CoordinatorLayout layContent;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView toolbarTitle;

    public ToolbarListBinding(@NonNull ImageView imageAdd,
                              @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
                              @NonNull CoordinatorLayout rootView,
                              @NonNull CoordinatorLayout layContent,
                              @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.imageAdd = imageAdd;
        this.refreshLayout = refreshLayout;
        this.layContent = layContent;
        this.listView = listView;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout and must contain every required child.
     * Otherwise the cast throws ClassCastException, or a NullPointerException names the missing
     * id.
     */
    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        int id1;
        // Each failed lookup records its id in id1 and breaks out of this labelled block, which
        // skips the return. Code after the block therefore runs only when a view is missing.
        missingId: {
            SwipeRefreshLayout refreshLayout= ViewBindings.findChildViewById(rootView, R.id.content);
            if (refreshLayout==null) { id1 = R.id.content;
                break missingId;
            }
            ImageView imageAdd= ViewBindings.findChildViewById(rootView,
                    com.teamsystem.cassaessential.R.id.imgAdd);
            if (imageAdd==null) { id1 = com.teamsystem.cassaessential.R.id.imgAdd;
                break missingId;
            }
            CoordinatorLayout layContent= ViewBindings.findChildViewById(rootView,
                    com.teamsystem.cassaessential.R.id.layContent);
            if (layContent==null) { id1 = com.teamsystem.cassaessential.R.id.layContent;
                break missingId;
            }
            RecyclerView listView= ViewBindings.findChildViewById(rootView,
                    com.teamsystem.cassaessential.R.id.lstContent);
            if (listView==null) { id1 = com.teamsystem.cassaessential.R.id.lstContent;
                break missingId;
            }
            // The toolbar is looked up only to require its presence; no field keeps it.
            if (ViewBindings.findChildViewById(rootView, com.fenvevo.identity.R.id.toolbar)==null) {
                id1 = com.fenvevo.identity.R.id.toolbar;
                break missingId;
            }
            ImageView toolbarBack= ViewBindings.findChildViewById(rootView,
                    com.teamsystem.cassaessential.R.id.toolbarBack);
            if (toolbarBack==null) { id1 = com.teamsystem.cassaessential.R.id.toolbarBack;
                break missingId;
            }
            TextView toolbarTitle= ViewBindings.findChildViewById(rootView,
                    com.teamsystem.cassaessential.R.id.toolbarTitle);
            if (toolbarTitle==null) { id1 = com.teamsystem.cassaessential.R.id.toolbarTitle;
                break missingId;
            }
            // Constructor order here is imageAdd, toolbarBack, toolbarTitle, root, layContent,
            // list, refresh, not the lookup order above.
            return new ToolbarListBinding(imageAdd, toolbarBack, toolbarTitle,
                    (CoordinatorLayout) rootView, layContent, listView,  refreshLayout);
        }
        // Checks run in a fixed order, so only the first missing id is reported. If both the add
        // image and the list are absent, the message names the add image's id. getResourceName
        // turns the int id into its readable resource name.
        String missingId = rootView.getResources().getResourceName(id1);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
