package com.torvifen.cassanova.bl.items.entity

/**
 * Nature of a zero-rate tax (the reason no VAT is charged), as fiscal printers classify it. A tax
 * stores it by name (Tax.nature).
 */
enum class TaxNature {
    N_1, N_2, N_2_1, N_2_2, N_3, N_3_1, N_3_2, N_3_3, N_3_4, N_3_5, N_3_6, N_4, N_5,
    N_6, N_6_1, N_6_2, N_6_3, N_6_4, N_6_5, N_6_6, N_6_7, N_6_8, N_6_9, N_7;

    /** The value stored in Tax.nature. */
    val code: String?
        get() = name
}
