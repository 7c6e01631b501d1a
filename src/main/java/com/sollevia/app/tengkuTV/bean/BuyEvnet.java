package com.sollevia.app.tengkuTV.bean;

/**
 * Carries no data, so anything that receives it can only react to its type.
 */
public class BuyEvnet {
}
