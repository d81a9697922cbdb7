/*
 * Models dashboard sections. Each section has a name, a type, and either an offer section or a
 * catalog product list. getList builds a fixed sample of five sections, in the order catalog,
 * offer, catalog, offer, offer. Type 2 sections carry catalogList with offers set to null. Type 1
 * sections carry offers with catalogList set to null, so a reader must check the field that
 * matches the type.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

/**
 * By default a section gets an empty name, type 0, an empty offer section and an empty catalog
 * list. Both lists are nullable, and getList passes null for the one a section does not use.
 */
data class DashboardData(val name:String="",val type:Int=0,
                         val offers:OfferSection?=OfferSection(),
                         val catalogList:List<CatalogProductList>?= ArrayList())
{

    data class OfferList(val name:String="",val img:String="")

    /**
     * Holds a product name and an image address for one catalog entry.
     */
    data class CatalogProductList(val name:String="",val img:String="")

    /**
     * Carries its own type, separate from the outer section type. getList uses the values 1, 3 and
     * 2 for the three offer sections.
     */
    data class OfferSection(val type:Int=0,
                            val offerList:List<OfferList>?= ArrayList())

    companion object{
        /**
         * Builds new lists on every call, so callers can change the result without affecting later
         * calls.
         */
        fun getList():ArrayList<DashboardData>{

            // The four entries have different names but share a single image address.
            val catalogList= arrayListOf(
                CatalogProductList("Iphone 9","https://xclusivecompetitions.com/wp-content/uploads/2020/12/iphone-12-pro-max-graphite-hero.png"),
                CatalogProductList("Iphone 11 Pro","https://xclusivecompetitions.com/wp-content/uploads/2020/12/iphone-12-pro-max-graphite-hero.png"),
                CatalogProductList("Iphone 13","https://xclusivecompetitions.com/wp-content/uploads/2020/12/iphone-12-pro-max-graphite-hero.png"),
                CatalogProductList("Iphone 6s","https://xclusivecompetitions.com/wp-content/uploads/2020/12/iphone-12-pro-max-graphite-hero.png"))

            val catalogList1= arrayListOf(
                CatalogProductList("Samsung 9","https://th.bing.com/th/id/OIP.xYpv65tTuFVQYIsOEMq0lAHaGQ?pid=ImgDet&rs=1"),
                CatalogProductList("Samsung 11 Pro"
                    ,"https://www.pakmobizone.pk/wp-content/uploads/2020/06/Samsung-Galaxy-Fold-Cosmos-Black-2.jpg"),
                CatalogProductList("Iphone 13"
                    ,"https://cdn1.vox-cdn.com/uploads/chorus_asset/file/8790433/35529603111_61b6e37a26_k.jpg"),
                CatalogProductList("Iphone 6s",
                    "https://cdn1.vox-cdn.com/uploads/chorus_asset/file/8790433/35529603111_61b6e37a26_k.jpg"))


            // "100% off Max 10" appears twice with the same image. This is a list, not a set, so
            // the duplicate is kept.
            val offerlist1= arrayListOf(
                OfferList("100% off Max 10","https://th.bing.com/th/id/R13a72f78f0bd0fcd2ab258cad35c1bbb?rik=%2bfog%2br8l%2bGFNDg&riu=http%3a%2f%2fwww.pngall.com%2fwp-content%2fuploads%2f2016%2f07%2fSpecial-offer-PNG-Images.png&ehk=vZWIPNirpNobJb66ssM73YqOr4qFV5jwkCrfGiXEdf0%3d&risl=&pid=ImgRaw"),
                OfferList("50% off Max 25","http://clipart-library.com/image_gallery2/Special-offer-Transparent.png"),
                OfferList("20% off Max 100","https://th.bing.com/th/id/R9e83d79f27a66e1721e693236214cee4?rik=DAS7tq6bnyz5Qw&riu=http%3a%2f%2fres.freestockphotos.biz%2fpictures%2f3%2f3406-illustration-of-special-offer-advertising-text-pv.png&ehk=Z3qV%2b5Hjqjy2lYDYmJLyRcMOG%2b2%2fFB%2fCQAksv6XHiu8%3d&risl=&pid=ImgRaw"),
                OfferList("100% off Max 10","https://th.bing.com/th/id/R13a72f78f0bd0fcd2ab258cad35c1bbb?rik=%2bfog%2br8l%2bGFNDg&riu=http%3a%2f%2fwww.pngall.com%2fwp-content%2fuploads%2f2016%2f07%2fSpecial-offer-PNG-Images.png&ehk=vZWIPNirpNobJb66ssM73YqOr4qFV5jwkCrfGiXEdf0%3d&risl=&pid=ImgRaw")
            )
            val offerlist2= arrayListOf(
                OfferList("500 flat off","https://img.grouponcdn.com/stores/4Au5vGAbpvhTPiUjGgEFMEF6AbB7/storespi950353-1040x640/v1/c700x420.jpg"),
                OfferList("5500 off","http://clipart-library.com/image_gallery2/Special-offer-Transparent.png"),
                OfferList("20% off Max 100","https://img.grouponcdn.com/stores/4Au5vGAbpvhTPiUjGgEFMEF6AbB7/storespi950353-1040x640/v1/c700x420.jpg"),
                OfferList("100% off Max 10","https://th.bing.com/th/id/R13a72f78f0bd0fcd2ab258cad35c1bbb?rik=%2bfog%2br8l%2bGFNDg&riu=http%3a%2f%2fwww.pngall.com%2fwp-content%2fuploads%2f2016%2f07%2fSpecial-offer-PNG-Images.png&ehk=vZWIPNirpNobJb66ssM73YqOr4qFV5jwkCrfGiXEdf0%3d&risl=&pid=ImgRaw")
            )

            // Joins offerlist1 and then offerlist2, so "Best Offer" gets 4 + 4 = 8 entries in that
            // order.
            val offerlist3= ArrayList<DashboardData.OfferList>()
            offerlist3.addAll(offerlist1)
            offerlist3.addAll(offerlist2)
            val list= ArrayList<DashboardData>()
            // Type 2 is passed by position here, while the offer sections below name it.
            list.add(
                DashboardData(
                "Best Catalog",
                    2,
                offers = null,
                catalogList=catalogList))

            list.add(
                DashboardData(
                "Latest Offer",
                type=1,
                offers = OfferSection(1,offerlist1),
                catalogList = null))

            list.add(DashboardData(
                "New Catalog",
                2,
                offers = null,
                catalogList=catalogList1))

            // The Best Offer section is type 1, and its offer section has type 3 and holds the
            // eight combined offers.
            list.add(DashboardData(
                "Best Offer",
                1,offers = OfferSection(3,offerlist3),
                catalogList = null)
            )


            list.add(DashboardData(
                "New Offer",
                1,offers = OfferSection(2,offerlist2),
                catalogList = null)
            )


            // The list holds five sections, in the order Best Catalog, Latest Offer, New Catalog,
            // Best Offer and New Offer.
            return list
        }
    }
}
