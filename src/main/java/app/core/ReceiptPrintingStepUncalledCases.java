// Not built: the part of R8's merged class app.core.ReceiptPrintingStep that nothing constructs
// (the View constructor and dispose() of an image request bound to a view), text unchanged.
    @Override
    public void dispose() {
        RequestManager manager = CachedResponseHolder.forView((View) this.factory);
        boolean isCurrent;
        // Only the comparison with current is done under the manager's lock; disposal runs outside
        // it.
        synchronized (manager) {
            isCurrent = this == manager.current;
        }
        // Only the request currently bound to the view may dispose it.
        if (!isCurrent) {
            return;
        }
        CachedResponseHolder.forView((View) this.factory).dispose();
    }

    public ReceiptPrintingStep(View view, RequestJob job) {
        this.factory = view;
    }
