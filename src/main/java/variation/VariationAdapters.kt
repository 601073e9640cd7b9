package variation

import app.ui.adapter.DropdownAdapter
import app.ui.adapter.DropdownAdapter2
import app.ui.adapter.ItemType
import app.ui.adapter.ModeLabel

// The items tab's variation drop-downs under the names HomeItemsFragment uses: the kind of a
// variation is the bill row's ItemType (DISCOUNT or SURCHARGE) with its label, and the mode is a
// VariationMode, as BillMachine's EventUpdateLastItem takes them.

typealias VariationType = ItemType

typealias VariationTypeItem = ModeLabel

typealias VariationTypeAdapter = DropdownAdapter

typealias VariationModeAdapter<T> = DropdownAdapter2<T>
