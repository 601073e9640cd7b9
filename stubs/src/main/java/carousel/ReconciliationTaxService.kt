// Stand-in for the messaging SDK UI kit's carousel cell rendering (named carousel.ReconciliationTaxService in the
// app's code; the UI kit is a renderer that no registry serves): the default rendering a carousel cell state starts
// with.
package carousel

class ReconciliationTaxService
