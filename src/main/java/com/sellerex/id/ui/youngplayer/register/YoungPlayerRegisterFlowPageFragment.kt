package com.sellerex.id.ui.youngplayer.register

import com.sellerex.id.ui.FlowPageFragment

/** A page of the young player's registration. */
abstract class YoungPlayerRegisterFlowPageFragment : FlowPageFragment()
