/*
 * Builds a tax-nature entity from a code and a description; its string form is the description.
 */
package com.torvifen.cassanova.lite.ui.adapter

import com.torvifen.cassanova.bl.items.entity.impl.TaxNatureImpl
import tax.TaxCode

class TaxNatureModel(code: TaxCode, description: String?) : TaxNatureImpl(0) {
  init {
    this.code = code
    this.description = description
  }

  override fun toString(): String = getDescription()
}
