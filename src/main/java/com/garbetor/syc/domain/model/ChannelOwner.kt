package com.garbetor.syc.domain.model

/** The owner of the channel whose comments are shown (id, name, avatar): the comments' User. */
typealias ChannelOwner = app.model.User
