/*
 * Exposes a row's view binding, its root view, and its image, description and price views, so
 * callers can fill them without knowing the binding class.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public interface ProductItemView {
    ViewBinding getBinding();

    ImageView getImage();

    TextView getDescription();

    TextView getPrice();

    View getRoot();
}
