/*
 * Each emitted value is cast to DocumentsFragmentComponent, wrapped with the stored
 * CursorTimeReader in a StateRenderAction of kind 0, and passed to that reader's renderer. emit
 * then returns qj.g0_2.INSTANCE directly, and a value of another type throws ClassCastException.
 */
package app.conversation2;

/**
 * Collects screen states and hands each one to the coordinator's renderer.
 */
public final class ViewStateCollector<T> implements en.g {
    public final CursorTimeReader viewModel;

    public ViewStateCollector(CursorTimeReader cursorTimeReader) {
        this.viewModel = cursorTimeReader;
    }

    @Override
    public final Object emit(Object obj, uj.a_2 continuation) {
        DocumentsFragmentComponent documentsFragmentComponent = (DocumentsFragmentComponent) obj;
        final CursorTimeReader cursorTimeReader = this.viewModel;
        cursorTimeReader.renderer.render(new StateRenderAction(0, cursorTimeReader, documentsFragmentComponent));
        return qj.g0_2.INSTANCE;
    }
}
