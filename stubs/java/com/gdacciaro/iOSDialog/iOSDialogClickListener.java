/*
 * Stand-in for the iOSDialog library, which no registry serves; written from the app's calls alone.
 */
package com.gdacciaro.iOSDialog;

/**
 * Called when a dialog button is pressed, with the dialog it belongs to.
 */
public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
