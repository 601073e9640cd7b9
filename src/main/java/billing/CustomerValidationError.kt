package billing

// The customer form's save problems (CustomerSaveTask's CustomerErrors) under the name its save
// result's handler (l_2 kind 2) uses.
typealias CustomerValidationError = app.billing.CustomerErrors
