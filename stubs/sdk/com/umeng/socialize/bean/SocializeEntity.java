// Stand-in for the UMeng social SDK (not served by any registry): keatao only passes this type through its share listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
