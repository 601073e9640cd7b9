package carousel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import zendesk.ui.state.ConfigState
import zendesk.ui.state.ConversationListContent

class CarouselButtonTest {

    /** A carousel item's button: its label and flags come from the item, a click reaches the item's listener. */
    @Test
    fun buttonShowsTheItemAndItsClickReachesTheItem() {
        val clicked = mutableListOf<CarouselItem>()
        val item = CarouselItem.ActionItem("a1", "Buy", { clicked += it }, enabled = false)

        val state = CarouselRenderFunction(item, 1, 3, true).invoke(ConfigState())
        state.provider.invoke()

        assertEquals(ConversationListContent("Buy", false, 1, 3, true), state.settings)
        assertEquals(1, clicked.size)
        assertSame(item, clicked[0])
    }
}
