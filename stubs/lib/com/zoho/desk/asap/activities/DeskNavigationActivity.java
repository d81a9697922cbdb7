// Stand-in for the Zoho Desk portal SDK (ASAP) screen com.zoho.desk.asap.activities
// .DeskNavigationActivity; the SDK can't be had and its own screens are not rebuilt. The tree's
// DeskNavigationUtil opens this class: it is the tree's DeskNavigationBaseActivity (toolbar, the
// portal's navigation drawer with the parts the configuration allows, the module to open checked)
// with nothing added.
package com.zoho.desk.asap.activities;

/** The help portal's navigation screen, as the tree's base class builds it. */
public class DeskNavigationActivity extends DeskNavigationBaseActivity {
}
