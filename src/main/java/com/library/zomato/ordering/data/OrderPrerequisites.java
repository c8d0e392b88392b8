package com.library.zomato.ordering.data;

import java.io.Serializable;

/** What the ordering flow needs before an order can be placed (cached under "ORDER_PREREQUISITES"). */
public class OrderPrerequisites implements Serializable {
}
