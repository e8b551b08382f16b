// Stands in for ncalendar 5.x com.necer.enumeration.DateChangeBehavior (not served): why the date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK, API
}
