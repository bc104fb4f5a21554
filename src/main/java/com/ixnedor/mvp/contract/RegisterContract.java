/*
 * Declares empty Model, View and Presenter interfaces, so implementing them adds no required
 * methods.
 */
package com.ixnedor.mvp.contract;

public interface RegisterContract {
    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }
}
