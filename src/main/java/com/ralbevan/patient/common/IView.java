package com.ralbevan.patient.common;

/**
 * A screen that receives one presenter result at a time.
 */
public interface IView<T> {
    void next(T data);

    void complete();
}
