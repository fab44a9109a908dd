package app.billing

/** The membership payment use case the graph hands to the subscription screens. */
typealias BillingRepository = com.garbetor.syc.domain.usecase.membership.MakePaymentUseCase
