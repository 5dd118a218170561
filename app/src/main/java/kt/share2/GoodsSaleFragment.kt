package kt.share2

/** The "带货" tab of the goods detail: the goods with its share poster (GoodsDetailFragment). */
typealias GoodsSaleFragment = GoodsDetailFragment
