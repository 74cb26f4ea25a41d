package com.base.library.mvp.view;

/**
 * What a presenter talks back to: each screen's view interface extends it and the screen
 * implements that interface.
 */
public interface IView {
}
