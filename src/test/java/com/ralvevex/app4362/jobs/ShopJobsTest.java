/*
 * Walks the shop under Robolectric as a user would: sign in from the chat, browse categories to a
 * product, pick options, fill the cart and check out, then read BackendServer to confirm what the
 * app sent. openShop first writes the shop's work hours into the backend so that checkout falls
 * inside or outside them, so it must run before any checkout. Prices come from the seed: the mug
 * at $25, the beans' 500 g option at $22, and the coupon TEN taking 10%. Each purchase list
 * already holds one order, so a new stored order makes the size 2 and is read at index 0. Tests
 * for app id 4363 use the same helpers with that id passed through.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Jobs of area F (shop), as anna (full contact info) signs in and shops: nested categories, a leaf's products,
 * the dimension picker, sub-products, the cart, checkout (coupon, cash/card, pick-up/delivery provider, shop
 * hours), the web payment and Alipay (billing stand-ins: unpaid) and the wish toggle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {

    @Test
    public void categoriesNestDownToTheProductsOfALeafCategory() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            app.tap("Coffee");
            AppStart.Screen coffee = app.until("the sub-categories", s -> s.page.contains("Beans"));
            // A category page starts with its own title, followed by its child categories.
            assertEquals(Arrays.asList("Coffee", "Beans", "Equipment"), coffee.page);
            app.tap("Beans");
            // A leaf category lists products instead, and the wait ends once any line follows the
            // title.
            AppStart.Screen beans = app.until("the products", s -> s.page.size() > 1);
            // A product row reads name | price | Wish list.
            assertEquals(Arrays.asList("Beans", "House Blend Beans | $12.50 | Wish list"), beans.page);
        }
    }

    @Test
    public void pickedDimensionSetsThePriceAndCartQuantitiesChangeTheTotal() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            openProduct(app, "Coffee", "Beans", "House Blend Beans");
            app.tap("Choose an option");
            app.step();
            // 1 kg is out of stock and must not be offered in the picker dialog.
            assertFalse(AppDriver.texts(AppDriver.dialog()).toString(), AppDriver.texts(AppDriver.dialog()).contains("1 kg")); // out of stock
            app.tapIn(AppDriver.dialog(), "500 g");
            app.tapIn(AppDriver.dialog(), "Whole bean");
            AppDriver.dialog().findViewById(R.id.confirm_pick_btn).performClick();
            // The picked size sets the product's price to $22.00.
            assertTrue(app.until("the price", s -> s.page.contains("$22.00")).page.contains("House Blend Beans"));
            app.tap("Add to cart");
            // Five steps let the added-to-cart dialog show before its Continue shopping button is
            // pressed.
            for (int i = 0; i < 5; i++) app.step();
            AppDriver.dialog().findViewById(R.id.continue_shopping_btn).performClick();
            openProduct(app, "Merch", "Logo Mug");
            app.tap("Add to cart");
            for (int i = 0; i < 5; i++) app.step();
            AppDriver.dialog().findViewById(R.id.continue_shopping_btn).performClick();
            app.until("the shop", s -> s.page.contains("Merch"));
            // The red badge sits inside the toolbar's cart item, so its parent is the view
            // touched.
            app.touch((View) app.shown(R.id.view_alert_red_circle).getParent()); // the toolbar's cart with its word, tapped at its place
            // The beans at 22 plus the mug at 25 give $47.00.
            AppStart.Screen cart = app.until("the cart", s -> s.page.toString().contains("total $47.00"));
            // page.get(1) is the first cart row, the beans, right after the cart's title line.
            assertTrue(cart.page.toString(), cart.page.get(1).contains("500 g") && cart.page.get(1).contains("$22.00")); // the picked size at its price
            // The first counter found belongs to the beans' row, so 2 × 22 + 25 = 69.
            app.shown(R.id.counter_increase).performClick();
            app.until("two bags in the cart", s -> s.page.toString().contains("total $69.00"));
            app.touch(app.shown(R.id.delete_option_iv)); // the row's Delete, tapped at its place
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The Delete icon opens a popup menu, and its delete item is sent through the popup's
            // click listener taken from the shadow.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_product_item));
            // Removing the beans leaves only the mug at 25.
            cart = app.until("the mug alone", s -> s.page.toString().contains("total $25.00"));
            assertFalse(cart.page.toString(), cart.page.toString().contains("500 g")); // the row the beans left shows the mug's own
        }
    }

    @Test
    public void subProductsBeyondTheFreeOneArePaidInTheCartAndTheOrder() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            openProduct(app, "Merch", "Breakfast Set");
            app.tap("Add to cart");
            app.until("the ingredients", s -> s.page.contains("Free items left: 1"));
            // Each counter is looked up in the row that holds the sub-product, which is the parent
            // of the view showing its name.
            AppDriver.shown((View) AppDriver.withText(app.activity().getWindow().getDecorView(), "Croissant").getParent(), R.id.counter_increase).performClick();
            app.step();
            AppDriver.shown((View) AppDriver.withText(app.activity().getWindow().getDecorView(), "Extra shot").getParent(), R.id.counter_increase).performClick();
            // The croissant uses the one free item, so the extra shot is charged at $1.50.
            app.until("a croissant and a shot", s -> s.page.contains("Free items left: 0") && s.page.toString().contains("Extra shot | $1.50 | 1"));
            app.shown(R.id.add_to_cart_btn).performClick();
            for (int i = 0; i < 5; i++) app.step();
            app.tapIn(AppDriver.dialog(), "Go to cart");
            // $19.50 less the shot's $1.50 leaves 18.00 for the set with its free croissant.
            app.until("the cart", s -> s.page.toString().contains("total $19.50")); // the croissant free, the shot paid
            app.tap("Checkout");
            app.until("checkout", s -> s.page.contains("Confirm purchase"));
            // Feedback questions may appear when checkout opens and again after Confirm purchase,
            // so they are skipped at both points.
            skipFeedback(app);
            app.tap("Pay cash");
            app.tap("Pick from store");
            app.tap("Confirm purchase");
            skipFeedback(app);
            app.until("home", s -> s.page.contains("News"));
            JsonObject order = BackendServer.list(4362, "purchases").get(0).getAsJsonObject();
            // The server stores the same 19.5 that the cart showed.
            assertEquals(19.5, order.get("price").getAsDouble(), 0.001);
        }
    }

    @Test
    public void cashPickUpPurchaseWithACouponIsStoredAndEndsAtHome() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            checkoutMug(app);
            app.tap("Enter coupon");
            ((EditText) app.shown(R.id.promocode)).setText("TEN");
            app.tap("Confirm");
            // TEN takes 10%, so 25.00 becomes 22.50.
            app.until("the discount", s -> s.page.contains("Total: $22.50"));
            app.tap("Pay cash");
            app.tap("Pick from store");
            app.tap("Confirm purchase");
            skipFeedback(app);
            app.until("home", s -> s.page.contains("News"));
            JsonArray orders = BackendServer.list(4362, "purchases");
            assertEquals(2, orders.size());
            // _request holds the body the app sent. Its coupon, paymentType and delivery type must
            // match the coupon, cash and pick-up choices tapped above.
            JsonObject order = orders.get(0).getAsJsonObject(), request = order.getAsJsonObject("_request");
            assertEquals(22.5, order.get("price").getAsDouble(), 0.001);
            assertEquals("TEN", request.get("couponCode").getAsString());
            assertEquals(1, request.get("paymentType").getAsInt());
            assertEquals(1, request.getAsJsonObject("delivery").get("type").getAsInt());
        }
    }

    @Test
    public void homeDeliveryByCardGoesToTheWebPaymentPageWhichLeavesItUnpaid() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            checkoutMug(app);
            app.tap("Deliver to home");
            for (int i = 0; i < 5; i++) app.step();
            // The provider dialog lists the close word, then each provider followed by its price.
            assertEquals(Arrays.asList("Close", "Courier", "$5.00", "Post", "$3.00"), AppDriver.texts(AppDriver.dialog()));
            app.touch(AppDriver.withText(AppDriver.dialog(), "Close")); // the close mark's word, tapped at its place
            // Touching Close dismisses the dialog with no provider chosen, so it can be opened
            // again.
            assertNull(AppDriver.topDialog());
            app.tap("Deliver to home");
            for (int i = 0; i < 5; i++) app.step();
            app.tapIn(AppDriver.dialog(), "Post");
            // No coupon here, so 25 + 3 for post = 28.
            app.until("the shipping", s -> s.page.contains("Shipping: $3.00") && s.page.contains("Total: $28.00"));
            app.tap("Pay card");
            app.tap("Confirm purchase");
            skipFeedback(app);
            app.until("the web payment page", s -> app.shown(R.id.web_view) != null);
            JsonObject order = BackendServer.list(4362, "purchases").get(0).getAsJsonObject();
            assertEquals(3, order.get("shipmentPrice").getAsDouble(), 0.001);
            WebView web = (WebView) app.shown(R.id.web_view);
            // Card payment loads the backend's payment page for the new order's id in a web view,
            // and the stored order stays unpaid.
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/pay/purchase/" + order.get("id").getAsInt()));
            assertFalse(order.get("_paid").getAsBoolean());
        }
    }

    @Test
    public void checkoutOutsideTheShopHoursIsRefused() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            // With open=false the hours start two hours after the current shop hour, so the shop
            // is closed now.
            openShop(app, false);
            checkoutMug(app);
            app.tap("Pay cash");
            app.tap("Confirm purchase");
            for (int i = 0; i < 10; i++) app.step();
            assertEquals("The shop is closed at this time.", ShadowToast.getTextOfLatestToast());
            // Only the seeded purchase remains, so the refused order was not stored.
            assertEquals(1, BackendServer.list(4362, "purchases").size());
        }
    }

    @Test
    public void aliPayCardPaymentEndsUnpaidWithAnError() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            // The provider is changed before the shop opens, so the checkout that follows uses it.
            BackendServer.paymentProvider(4362, "5");
            openShop(app, true);
            checkoutMug(app);
            app.tap("Pay card");
            app.tap("Confirm purchase");
            skipFeedback(app);
            // The wait ends at the first toast, which must be the generic error.
            app.until("the Alipay answer", s -> ShadowToast.shownToastCount() > 0);
            assertEquals(app.activity().getString(R.string.ERROR), ShadowToast.getTextOfLatestToast());
            // A predicate that is always true just reads the current screen, which must still be
            // checkout.
            assertTrue(app.until("checkout", s -> true).page.contains("Confirm purchase")); // no approval screen
            JsonArray orders = BackendServer.list(4362, "purchases");
            assertEquals(2, orders.size());
            // The order is stored but not paid.
            assertFalse(orders.get(0).getAsJsonObject().get("_paid").getAsBoolean());
        }
    }

    @Test
    public void wishToggleOnTheProductIsStoredOnTheServer() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            openProduct(app, "Merch", "Logo Mug");
            // The first touch adds the mug, and its productId 4 appears in the stored wishes. The
            // second touch removes it again.
            app.touch(app.find("Wish list")); // the Wish list button's word, tapped at its place
            for (int i = 0; i < 10; i++) app.step();
            assertTrue(BackendServer.list(4362, "wishes").toString().contains("\"productId\":4"));
            app.touch(app.shown(R.id.product_details_wish_btn));
            for (int i = 0; i < 10; i++) app.step();
            assertFalse(BackendServer.list(4362, "wishes").toString().contains("\"productId\":4"));
        }
    }


    /** From the shop's categories to a product's details. */
    /** The beans in the same size put in the cart twice: two bags in the cart. */
    @Test
    public void productWithAPickedSizeAddedAgainCountsEachTime() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            // Both passes pick the same size. The first pass adds to the cart inside the loop, and
            // the second is added by addToCartAndGoToIt after it, so two bags at 22 give $44.00.
            for (int i = 0; i < 2; i++) {
                openProduct(app, "Coffee", "Beans", "House Blend Beans");
                app.tap("Choose an option");
                app.step();
                app.tapIn(AppDriver.dialog(), "500 g");
                app.tapIn(AppDriver.dialog(), "Whole bean");
                AppDriver.dialog().findViewById(R.id.confirm_pick_btn).performClick();
                app.until("the price", s -> s.page.contains("$22.00"));
                if (i == 0) {
                    app.tap("Add to cart");
                    for (int j = 0; j < 5; j++) app.step();
                    AppDriver.dialog().findViewById(R.id.continue_shopping_btn).performClick();
                    app.until("the shop", s -> s.page.contains("Merch"));
                }
            }
            addToCartAndGoToIt(app);
            app.until("two bags in the cart", s -> s.page.toString().contains("total $44.00"));
        }
    }

    private static void openProduct(AppDriver app, String... path) throws Exception {
        for (String name : path) {
            // Rows start with the name and carry price and wish text after it, hence startsWith.
            // The wait before each tap lets the next screen load.
            app.until(name, s -> s.page.stream().anyMatch(line -> line.startsWith(name)));
            app.tap(name);
        }
        // The product page is recognised by its Add to cart button.
        app.until("the product", s -> s.page.contains("Add to cart"));
    }

    private static void addToCartAndGoToIt(AppDriver app) throws Exception {
        app.tap("Add to cart");
        for (int i = 0; i < 5; i++) app.step();
        // The cart is reached through Go to cart in the added-to-cart dialog.
        app.tapIn(AppDriver.dialog(), "Go to cart");
    }

    /** The Logo Mug ($25) in the cart, then checkout (the before-purchase questions skipped). */
    private static void checkoutMug(AppDriver app) throws Exception {
        // The caller must already be in the shop, so openShop comes first.
        mugInCart(app);
        app.tap("Checkout");
        app.until("checkout", s -> s.page.contains("Confirm purchase"));
        skipFeedback(app);
    }

    /** The Logo Mug ($25) put in the cart, which then shows. */
    private static void mugInCart(AppDriver app) throws Exception {
        openProduct(app, "Merch", "Logo Mug");
        addToCartAndGoToIt(app);
        app.until("the cart", s -> s.page.toString().contains("total $25.00"));
    }

    /** Skips the feedback questions the shop asks before or after a purchase. */
    private static void skipFeedback(AppDriver app) throws Exception {
        // Ten steps let a question dialog show. If no showing dialog has Skip, nothing is tapped,
        // so the helper also works where no question comes.
        for (int i = 0; i < 10; i++) app.step();
        Dialog dialog = AppDriver.topDialog();
        if (dialog != null && dialog.isShowing() && AppDriver.withText(dialog.getWindow().getDecorView(), "Skip") != null) {
            app.tapIn(dialog.getWindow().getDecorView(), "Skip");
        }
    }

    /**
     * Opens the shop as anna; the owner first sets the work hours (shop time: UTC + the seed's 2 h) to
     * a period that holds the next hour, or one that starts 2 h from now.
     */
    private static void openShop(AppDriver app, boolean open) throws Exception {
        // App 4362 with the first seed account.
        openShop(app, 4362, "anna@example.com", "secret1", open);
    }

    private static void openShop(AppDriver app, int appId, String email, String password, boolean open) throws Exception {
        // Shop time is UTC + 2 h. open uses the current shop hour, and closed uses the hour two
        // later. At 22:00 UTC, open gives 0, a window of 0 to 7,200,000 ms. Closed gives 2, a
        // window of 7,200,000 to 14,400,000, while the shop's clock reads 0.
        int shopHour = (ZonedDateTime.now(ZoneOffset.UTC).getHour() + 2 + (open ? 0 : 2)) % 24;
        // Hours are passed as ms since midnight, and the end wraps past 24, so hour 23 gives
        // 82,800,000 to 3,600,000.
        BackendServer.shopHours(appId, shopHour * 3_600_000L, ((shopHour + 2) % 24) * 3_600_000L);
        // Sign-in starts from the chat screen, and the drawer's Shop item then opens the
        // categories.
        app.signInFromChat(email, password);
        app.openMenu();
        app.tap("Shop");
        app.until("the shop", s -> s.page.contains("Merch"));
    }

    /** Blueberry (4363): cart → Checkout shows the contact fields filled from the account; the cash pick-up order is stored. */
    @Test
    public void blueberryCheckoutPlacesTheOrder() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            openShop(app, 4363, "anna@example.com", "secret1", true);
            checkoutMug(app);
            assertEquals("Anna", ((EditText) app.shown(R.id.first_name_et)).getText().toString());
            app.tap("Pay cash");
            app.tap("Pick from store");
            app.tap("Confirm purchase");
            skipFeedback(app);
            // This app's purchases also hold one seeded order, so the wait ends at the second.
            app.until("the order sent", s -> BackendServer.list(4363, "purchases").size() == 2);
            assertEquals(25, BackendServer.list(4363, "purchases").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        }
    }

    /** Blueberry (4363): the cart shows no empty notice while it holds the mug, and tells that it is empty after its Delete. */
    @Test
    public void blueberryCartTellsWhenItIsEmpty() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            openShop(app, 4363, "anna@example.com", "secret1", true);
            mugInCart(app);
            // The empty notice is not shown while the mug is in the cart.
            assertNull(app.shown(R.id.empty_container));
            app.shown(R.id.remove_from_cart_button).performClick(); // the row's Delete
            // Once the row is deleted, the page reads the empty notice, a zero count and total,
            // and Continue shopping.
            assertEquals(Arrays.asList(app.activity().getString(R.string.empty_cart), "0 items, total $0.00", "Continue shopping"),
                    app.until("the empty cart", s -> s.page.toString().contains("$0.00")).page);
        }
    }

    /** B9: ben has no phone; Confirm purchase asks for the phone alone, and once it is given the order goes on. */
    @Test
    public void contactInfoDialogAsksOnlyTheMissingPhoneThenThePurchaseGoesOn() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, 4362, "ben@example.com", "secret2", true);
            openProduct(app, "Merch", "Logo Mug");
            addToCartAndGoToIt(app);
            app.until("the cart", s -> s.page.contains("Checkout"));
            app.tap("Checkout");
            // The checkout is recognised by the mug's total in euros, €22.00.
            app.until("checkout", s -> s.page.contains("Total: €22.00")); // ben's currency: euros
            skipFeedback(app);
            app.type(R.id.phone_et, "+972500000012"); // the form takes it, the account still has none
            app.tap("Pay cash");
            app.tap("Pick from store");
            app.tap("Confirm purchase");
            // waitFor calls the supplier until it returns non-null. The dialog with Done is the
            // contact-info one, and its decor view is returned. dialogShowing is called a second
            // time to read the window.
            View dialog = app.waitFor("the contact-info dialog", () -> AppDriver.dialogShowing("Done") == null ? null
                    : AppDriver.dialogShowing("Done").getWindow().getDecorView());
            // Only the phone field is offered, because name and email are already on the account.
            assertNotNull(AppDriver.shown(dialog, R.id.phone_edit));
            assertNull(AppDriver.shown(dialog, R.id.first_name_edit));
            assertNull(AppDriver.shown(dialog, R.id.email_edit));
            ((EditText) AppDriver.shown(dialog, R.id.phone_edit)).setText("+972500000012");
            app.tapIn(dialog, "Done");
            skipFeedback(app);
            // Filling the phone lets the order go on, so a second stored purchase appears.
            app.until("the order sent", s -> BackendServer.list(4362, "purchases").size() == 2);
        }
    }

    /** The product's Chat button as ben, who has no messages with support yet: his question about the product is sent. */
    @Test
    public void productChatSendsTheQuestionToSupport() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, 4362, "ben@example.com", "secret2", true);
            openProduct(app, "Merch", "Logo Mug");
            app.shown(R.id.chat_btn).performClick();
            app.until("the support room", s -> s.page.contains("Support"));
            // The supplier returns null until the stored conversations mention the product name.
            app.waitFor("the question on the server", () -> BackendServer.list(4362, "conversations").toString().contains("Logo Mug") ? true : null);
        }
    }

    /** Blueberry's product list: its search (a match, then none) and the wish toggle on a product's row. */
    @Test
    public void productListSearchAndWishToggle() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            openShop(app, 4363, "anna@example.com", "secret1", true);
            app.tap("Merch");
            app.until("the products", s -> s.page.stream().anyMatch(l -> l.startsWith("Logo Mug")));
            app.touch(app.find("Search")); // the toolbar item's word, tapped at its place
            View search = app.shown(R.id.animated_search_view), bar = app.shown(R.id.toolbar);
            int[] searchAt = new int[2], barAt = new int[2];
            search.getLocationInWindow(searchAt);
            bar.getLocationInWindow(barAt);
            // The search field's top and bottom must lie within the toolbar's, both measured in
            // window coordinates.
            assertTrue("the field unfolds over the toolbar", searchAt[1] >= barAt[1] && searchAt[1] + search.getHeight() <= barAt[1] + bar.getHeight());
            // The animated search view wraps its text box, so field digs it out.
            EditText query = (EditText) field(search);
            query.setText("Mug"); // as the name is written
            // The page starts with the query text, followed by the matching rows.
            AppStart.Screen match = app.until("the match", s -> s.page.stream().noneMatch(l -> l.startsWith("Tote Bag")));
            assertEquals(Arrays.asList("Mug", "Logo Mug | $25.00 | Wish list"), match.page);
            app.touch(app.shown(R.id.product_details_wish_btn)); // the mug's Wish list button
            // Touching the wish button in the filtered row stores productId 4 as a wish.
            app.waitFor("the wish on the server", () -> BackendServer.list(4363, "wishes").toString().contains("\"productId\":4") ? true : null);
            query.setText("teapot");
            AppStart.Screen none = app.until("no match", s -> s.page.stream().noneMatch(l -> l.startsWith("Logo Mug")));
            // With no match, the page holds only the query and the notice.
            assertEquals(Arrays.asList("teapot", "Nothing was found."), none.page);
        }
    }

    /** Blueberry: the Breakfast Set's Ingredients row, tapped at its place, opens the choice of its sub-products. */
    @Test
    public void blueberryIngredientsRowOpensTheSubProducts() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            openShop(app, 4363, "anna@example.com", "secret1", true);
            openProduct(app, "Merch", "Breakfast Set");
            // The row is found by the localised Ingredients label and touched where it is drawn.
            app.touch(app.find(app.activity().getString(R.string.INGREDIENTS)));
            app.until("the ingredients", s -> s.page.contains("Free items left: 1"));
        }
    }

    /** Two mugs ($50, the courier's free-shipping amount) with the TEN coupon, delivered: stored as the app shows them. */
    @Test
    public void deliveryWithACouponIsStoredAtTheTotalShown() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openShop(app, true);
            mugInCart(app);
            app.shown(R.id.counter_increase).performClick();
            // One more mug doubles the row to $50.00.
            app.until("two mugs", s -> s.page.toString().contains("total $50.00"));
            app.tap("Checkout");
            app.until("checkout", s -> s.page.contains("Confirm purchase"));
            skipFeedback(app);
            app.tap("Enter coupon");
            app.type(R.id.promocode, "TEN");
            app.tap("Confirm");
            app.tap("Deliver to home");
            for (int i = 0; i < 5; i++) app.step();
            app.tapIn(AppDriver.dialog(), "Courier");
            // Two mugs at $50 less 10% come to 45, and the courier charges $0.00 shipping at this
            // amount.
            app.until("free shipping", s -> s.page.contains("Shipping: $0.00") && s.page.contains("Total: $45.00"));
            app.tap("Pay cash");
            app.tap("Confirm purchase");
            skipFeedback(app);
            app.until("home", s -> s.page.contains("News"));
            JsonObject order = BackendServer.list(4362, "purchases").get(0).getAsJsonObject();
            assertEquals(0, order.get("shipmentPrice").getAsDouble(), 0.001);
            // The server stores the shipping and total that the checkout showed.
            assertEquals(45, order.get("price").getAsDouble(), 0.001);
        }
    }

    /**
     * Depth-first search for the first EditText, starting with the view itself. Children are
     * visited in order, and null means none was found. A view that is not a group never enters the
     * loop.
     */
    private static View field(View view) {
        if (view instanceof EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
