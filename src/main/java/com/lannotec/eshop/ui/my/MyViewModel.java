/*
 * Empty ViewModel holding no state; MyFragment never refers to it.
 */
package com.lannotec.eshop.ui.my;

import androidx.lifecycle.ViewModel;

public class MyViewModel extends ViewModel {
}
