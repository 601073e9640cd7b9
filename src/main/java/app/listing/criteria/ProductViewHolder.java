/*
 * Holds untyped references to a card's views and returns them through the ProductItemView getters,
 * each casting its field to the expected type. Each field must be assigned an object of the
 * matching type before its getter is called, or the cast throws ClassCastException. A null field
 * is returned as null.
 */
package app.listing.criteria;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.bill.filter.BillSourceKeys;
import app.ui.adapter.ProductItemView;
import app.ui.binding.InfoCardBinding;

public final class ProductViewHolder implements BillSourceKeys, ProductItemView {

    public Object root;

    @Override
    public View getRoot(){
        return (ConstraintLayout)root;
    }

    public Object binding;

    @Override
    public ViewBinding getBinding(){
        return (InfoCardBinding)binding;
    }

    public Object description;

    @Override
    public TextView getDescription(){
        return (TextView)description;
    }

    public Object image;

    @Override
    public ImageView getImage(){
        return (ImageView)image;
    }

    public Object price;

    @Override
    public TextView getPrice(){
        return (TextView)price;
    }
}
