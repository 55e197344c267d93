// Injected by HomeDeliveryFragment at every page start of the delivery-options WebView.
// Forwards the widget's window messages whose key is one the app knows to the app's
// JavaScript bridge as Android.postMessage(JSON.stringify({key, value})).
(function () {
  var keys = ['priceChange', 'resize', 'loaded', 'noShippingOptions', 'toggleFullscreen'];
  function post(key, value) {
    if (window.Android) Android.postMessage(JSON.stringify({ key: key, value: value }));
  }
  window.addEventListener('message', function (event) {
    var data = event.data;
    if (typeof data === 'string') {
      try { data = JSON.parse(data); } catch (e) { return; }
    }
    if (data && keys.indexOf(data.key) >= 0) post(data.key, data.value === undefined ? null : data.value);
  });
})();
