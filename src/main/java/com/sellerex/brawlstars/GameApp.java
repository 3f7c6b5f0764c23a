package com.sellerex.brawlstars;

/**
 * Adds nothing to its parent; all behavior is inherited from com.sellerex.titan.GameApp.
 */
public class GameApp extends com.sellerex.titan.GameApp {
}
