/*
 * Buffers analytics entries in memory and serialises them into one delimited string. Value events
 * are appended directly, while page views are tracked through previousPage, so beginning a new
 * page first writes an end entry for the page still open. getEventsData renders each entry as
 * fields joined by "|" and entries joined by "||"; clearEvents empties the same buffer that
 * getEvents and getEventsData read.
 */
package cn.ixdalia.pianist.event

import android.text.TextUtils
import java.util.concurrent.CopyOnWriteArrayList

object AnalyticsEventTool {
  private const val COMMON_EVENT_TYPE: Int = 1
  private const val BEGIN_PAGE_EVENT_TYPE: Int = 2
  private const val END_PAGE_EVENT_TYPE: Int = 3

  const val DEVICE_CONNECT_EVENT = "device_connect"

  private var previousPage: String? = null
  /**
   * CopyOnWriteArrayList lets getEventsData iterate over a snapshot while other threads keep
   * adding entries.
   */
  private val eventList = CopyOnWriteArrayList<AnalyticsEvent>()

  fun valueEvent(event: String, value: String?) {
    eventList.add(AnalyticsEvent(event, System.currentTimeMillis(), value, COMMON_EVENT_TYPE))
  }

  fun beginLogPageView(pageName: String) {
    // A null or empty previousPage means no page is open, so no end entry is written.
    if (!TextUtils.isEmpty(previousPage)) {
      endLogPageView(previousPage.orEmpty())
      previousPage = null
    }
    eventList.add(
      AnalyticsEvent(
        pageName,
        System.currentTimeMillis(),
        null,
        BEGIN_PAGE_EVENT_TYPE,
      ),
    )
    previousPage = pageName
  }

  private fun endLogPageView(name: String) {
    eventList.add(
      AnalyticsEvent(
        name,
        System.currentTimeMillis(),
        null,
        END_PAGE_EVENT_TYPE,
      ),
    )
  }

  fun clearEvents() {
    eventList.clear()
  }

  /**
   * Returns the live list itself, so later additions and clears show through it.
   */
  fun getEvents(): List<AnalyticsEvent> = eventList

  fun getEventsData(): String {
    val events = eventList
    var eventStr = ""
    if (events.isNotEmpty()) {
      val list = mutableListOf<String>()
      for (event in events) {
        val eventAttrs = mutableListOf<String>()
        when (event.type) {
          COMMON_EVENT_TYPE -> {
            eventAttrs.add("e:" + event.e)
            eventAttrs.add("t:" + event.t)
            // A null value is written as the text "v:null" by string concatenation.
            eventAttrs.add("v:" + event.v)
          }

          BEGIN_PAGE_EVENT_TYPE -> {
            eventAttrs.add("ps:" + event.e)
            eventAttrs.add("t:" + event.t)
          }

          END_PAGE_EVENT_TYPE -> {
            eventAttrs.add("pe:" + event.e)
            eventAttrs.add("t:" + event.t)
          }
        }
        list.add(eventAttrs.joinToString("|"))
      }
      // For example, a value event then a page start give "e:x|t:100|v:1||ps:home|t:200"; an empty
      // buffer returns "".
      eventStr = list.joinToString("||")
    }
    return eventStr
  }
}
