/*
 * Marker model contract for the calculator main screen, adding nothing to IModel.
 */
package com.dranemex.module.calculator.contract;

import com.jess.arms.mvp.IModel;

public interface CalMainModelContract extends IModel {
}
